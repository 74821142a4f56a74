/*
 * Default native-ad consignor style: all caps, 0.06f letter spacing, the sans-serif-medium family
 * looked up by name at construction, and the default consignor color.
 * FrontPremiumConsignorTextStyle differs from it only in color.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class FrontDefaultConsignorTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_front_native_ad_consignor_text_size,
    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL),
    colorId = ContextCompat.getColor(context, R.color.front_native_ad_default_consignor_color),
    letterSpacing = 0.06f,
    allCaps = true
)
