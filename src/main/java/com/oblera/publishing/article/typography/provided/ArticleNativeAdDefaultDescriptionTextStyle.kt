/*
 * Sets the description style for default native ads from its own size dimen and the default
 * description color.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

/**
 * Typography divides letterSpacing by the pixel size, so 0.6 at 15px is applied as 0.04em.
 */
internal class ArticleNativeAdDefaultDescriptionTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_native_ad_description_text_size,
    color = ContextCompat.getColor(context, R.color.article_native_ad_default_description_color),
    letterSpacing = 0.6f
)
