/*
 * Sets the header style for default native ads: all caps, the default header color and no
 * typeface.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

/**
 * Only the color differs from the premium header style, so a shared change has to be made in both
 * classes.
 */
internal class ArticleNativeAdDefaultHeaderTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_native_ad_header_text_size,
    color = ContextCompat.getColor(context, R.color.article_native_ad_default_header_color),
    letterSpacing = 0.6f,
    allCaps = true
)
