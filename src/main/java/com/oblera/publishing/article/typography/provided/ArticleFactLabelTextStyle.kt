/*
 * Fact label style that shares the article default size dimension, so it sizes the same as fact
 * content text unless given its own dimension.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleFactLabelTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_default_text_size,
)
