/*
 * Episode text style with bold sans-serif, white color and letter spacing 0.2, sized by the
 * episode-specific dimension rather than the title dimension.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class PodcastEpisodeTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_podcast_episode_episode_text_size,
    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
    colorRes = R.color.white,
    letterSpacing = 0.2f,
)
