/*
 * Sets the consignor text for default native ads: medium sans-serif, all caps and the default
 * consignor color.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

/**
 * Matches the premium consignor style except for the color resource. A letterSpacing of 0.06
 * becomes ems once Typography divides it by the pixel size.
 */
internal class ArticleNativeAdDefaultConsignorTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_native_ad_consignor_text_size,
    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL),
    color = ContextCompat.getColor(context, R.color.article_native_ad_default_consignor_color),
    letterSpacing = 0.06f,
    allCaps = true
)
