/*
 * Sets the title style for default native ads: the bold default typeface, the default title color
 * and a letterSpacing of 0.29.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

/**
 * Typography passes Typeface.NORMAL as the style, so the bold weight comes from DEFAULT_BOLD
 * itself.
 */
internal class ArticleNativeAdDefaultTitleTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_native_ad_title_text_size,
    typeface = Typeface.DEFAULT_BOLD,
    color = ContextCompat.getColor(context, R.color.article_native_ad_default_title_color),
    letterSpacing = 0.29f
)
