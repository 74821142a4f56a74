package com.oblera.publishing.article.theme.attributes

import androidx.annotation.DrawableRes

/** The quotation mark shown above a blockquote. */
data class BlockquoteAttributes(@DrawableRes val quoteIcon: Int)
