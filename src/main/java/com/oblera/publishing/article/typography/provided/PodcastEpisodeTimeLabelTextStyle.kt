/*
 * Time label style that reads the episode title size dimension, so it resizes along with
 * PodcastEpisodeTitleTextStyle, but uses regular sans-serif, white color and letter spacing -0.14.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class PodcastEpisodeTimeLabelTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_podcast_episode_title_text_size,
    typeface = Typeface.SANS_SERIF,
    colorRes = R.color.white,
    letterSpacing = -0.14f,
)
