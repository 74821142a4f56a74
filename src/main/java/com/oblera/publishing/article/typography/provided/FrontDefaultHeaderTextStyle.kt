/*
 * Default native-ad header style in bold sans-serif-medium and all caps, with -0.08f letter
 * spacing, a negative value it shares only with FrontPremiumHeaderTextStyle. Color is the only
 * thing that separates the two.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class FrontDefaultHeaderTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_front_native_ad_header_text_size,
    typeface = Typeface.create("sans-serif-medium", Typeface.BOLD),
    colorId = ContextCompat.getColor(context, R.color.front_native_ad_default_header_color),
    letterSpacing = -0.08f,
    allCaps = true
)
