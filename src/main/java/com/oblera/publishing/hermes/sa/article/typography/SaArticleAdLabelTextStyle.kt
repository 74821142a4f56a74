package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

/**
 * Ad label style: text is uppercased. textIncludePaddingMask and textAlign are raw integers passed
 * through unchanged.
 */
internal class SaArticleAdLabelTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSize = R.dimen.text_style_article_ad_label_text_size,
    color = R.color.ad_label_textcolor,
    lineSpacingMultiplier = R.dimen.text_style_article_ad_label_line_spacing,
    letterSpacing = 0.1F,
    textIncludePaddingMask = 4,
    textAlign = 1,
    isUpperCase = true,
)
