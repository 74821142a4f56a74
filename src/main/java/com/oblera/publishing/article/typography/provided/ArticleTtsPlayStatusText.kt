/*
 * Style for the Tts play status text, sized only by its own dimension resource, with the other
 * ResourceTextStyle options left at their defaults.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class ArticleTtsPlayStatusText(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_article_tts_play_status_text_size,
)
