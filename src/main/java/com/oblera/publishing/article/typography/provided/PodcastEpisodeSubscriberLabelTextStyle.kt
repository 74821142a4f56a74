/*
 * Podcast subscriber label style that reuses the podcast episode title size dimension. It sets
 * bold sans-serif, a white color resolved from the context, and 0.23f letter spacing.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class PodcastEpisodeSubscriberLabelTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_podcast_episode_title_text_size,
    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
    colorId = ContextCompat.getColor(context, R.color.white),
    letterSpacing = 0.23f
)
