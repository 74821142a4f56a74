/*
 * Lead paragraph style defined only by the lead size dimension, with the other ResourceTextStyle
 * parameters left at their defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleLeadTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_lead_text_size,
)
