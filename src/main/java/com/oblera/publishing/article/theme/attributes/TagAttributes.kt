/*
 * Holds an optional background resource id for tags; it may be null.
 */
package com.oblera.publishing.article.theme.attributes

data class TagAttributes(val backgroundResId: Int?)
