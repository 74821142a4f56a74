/*
 * Blockquote body text style that supplies only its own size dimension and leaves the other
 * ResourceTextStyle options at their defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleBlockquoteTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_blockquote_text_size,
)
