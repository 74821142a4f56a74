/*
 * Paragraph header style built only from its own header size dimension; the remaining options fall
 * back to ResourceTextStyle defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleParagraphHeaderTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_paragraph_header_text_size
)
