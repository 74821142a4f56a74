/*
 * Episode title style with bold sans-serif, the white_trans_70 color resource and letter spacing
 * 0.23; the time label style reads the same size dimension.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class PodcastEpisodeTitleTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_podcast_episode_title_text_size,
    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
    colorRes = R.color.white_trans_70,
    letterSpacing = 0.23f,
)
