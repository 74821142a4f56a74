package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

/**
 * Ad label style: text is uppercased. The text alignment is a raw integer passed
 * through unchanged.
 */
internal class SaArticleAdLabelTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    textSizeResourceId = R.dimen.text_style_article_ad_label_text_size,
    colorRes = R.color.ad_label_textcolor,
    lineSpacingRes = R.dimen.text_style_article_ad_label_line_spacing,
    letterSpacing = 0.1F,
    textAlignment = 1,
    uppercase = true,
)
