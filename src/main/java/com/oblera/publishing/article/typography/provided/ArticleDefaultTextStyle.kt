/*
 * Base article text style built from the default size dimension, which the fact content, label,
 * list and title styles also reuse.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleDefaultTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_default_text_size,
)
