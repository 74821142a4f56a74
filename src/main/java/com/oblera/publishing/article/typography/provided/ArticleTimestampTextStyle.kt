/*
 * Timestamp style with uppercase text, letter spacing 0.3, a timestamp color resource, and a
 * separate line-spacing dimension resource alongside its own size dimension.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleTimestampTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_timestamp_text_size,
    letterSpacing = 0.3f,
    colorRes = R.color.item_timestamp_text,
    lineSpacingRes = R.dimen.text_style_article_timestamp_line_spacing,
    uppercase = true,
)
