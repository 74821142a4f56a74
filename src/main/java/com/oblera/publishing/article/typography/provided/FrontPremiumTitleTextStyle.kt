/*
 * Premium native-ad title style with Typeface.DEFAULT_BOLD and 0.38f letter spacing. It matches
 * FrontDefaultTitleTextStyle except that it uses the premium title color.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class FrontPremiumTitleTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_front_native_ad_title_text_size,
    typeface = Typeface.DEFAULT_BOLD,
    colorId = ContextCompat.getColor(context, R.color.front_native_ad_premium_title_color),
    letterSpacing = 0.38f
)
