/*
 * Sets the consignor text for premium native ads: medium sans-serif, all caps and the premium
 * consignor color.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

/**
 * Matches the default consignor style except for the color resource. Its 0.06 letter spacing is
 * divided by the pixel size in Typography.
 */
internal class ArticleNativeAdPremiumConsignorTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_native_ad_consignor_text_size,
    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL),
    color = ContextCompat.getColor(context, R.color.article_native_ad_premium_consignor_color),
    letterSpacing = 0.06f,
    allCaps = true
)
