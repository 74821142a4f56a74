/*
 * Fact "show more" style that uses its own read-more size dimension, uppercase text and a neutral
 * color resource, all passed as named ResourceTextStyle arguments.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleFactShowMoreTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_fact_read_more_text_size,
    uppercase = true,
    colorRes = R.color.base_color_neutral_7
)
