/*
 * Podcast carousel title style that uses a bold system sans-serif typeface from Typeface.create,
 * letter spacing 0.2 and a carousel color resource, with separate size and line-spacing
 * dimensions. Unlike the article list styles, it builds its typeface in code instead of loading a
 * font resource.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class PodcastEpisodeCarouselPodcastTitleTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_podcast_episode_carousel_podcast_title_text_size,
    lineSpacingRes = R.dimen.text_style_podcast_episode_carousel_podcast_title_line_spacing,
    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
    colorRes = R.color.podcast_episode_carousel_text_color,
    letterSpacing = 0.2f,
)
