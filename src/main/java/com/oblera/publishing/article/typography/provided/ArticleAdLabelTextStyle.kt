/*
 * Ad label text style that passes only the ad-label size dimension, leaving every other
 * ResourceTextStyle option at its default.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleAdLabelTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_ad_label_text_size,
)
