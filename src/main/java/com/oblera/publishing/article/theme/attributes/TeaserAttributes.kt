/*
 * Holds a teaser's line color as a plain Int, which cannot be null.
 */
package com.oblera.publishing.article.theme.attributes

data class TeaserAttributes(val lineColor: Int)
