/*
 * Default native-ad description style with 0.19f letter spacing and the default typeface. It
 * shares its size dimension with FrontPremiumDescriptionTextStyle and differs from it only in
 * color.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class FrontDefaultDescriptionTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_front_native_ad_description_text_size,
    colorId = ContextCompat.getColor(context, R.color.front_native_ad_default_description_color),
    letterSpacing = 0.19f
)
