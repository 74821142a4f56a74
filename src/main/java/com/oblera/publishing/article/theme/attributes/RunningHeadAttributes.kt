/*
 * Holds an optional color resource id for a running head's line; null allowed.
 */
package com.oblera.publishing.article.theme.attributes

data class RunningHeadAttributes(val lineColorRes: Int?)
