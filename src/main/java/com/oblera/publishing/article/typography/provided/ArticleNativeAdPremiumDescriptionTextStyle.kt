/*
 * Sets the description style for premium native ads from the shared description size dimen and the
 * premium description color.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

/**
 * Typography divides letterSpacing by the pixel size, so 0.6 at 12px is applied as 0.05em.
 */
internal class ArticleNativeAdPremiumDescriptionTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_native_ad_description_text_size,
    color = ContextCompat.getColor(context, R.color.article_native_ad_premium_description_color),
    letterSpacing = 0.6f
)
