/*
 * "Show comments" style that renders uppercase white text at its own size and hands raw integer
 * alignment and gravity values straight to ResourceTextStyle.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleShowCommentsTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_show_comments_text_size,
    uppercase = true,
    colorRes = R.color.white,
    textAlignment = 4,
    gravity = 17,
)
