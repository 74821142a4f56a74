/*
 * Large promo headline style with a bold sans-serif typeface from Typeface.create, white color and
 * letter spacing 0.15, the same spacing as the promo text style.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class PodcastEpisodePromoHeadLineLargeTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_podcast_episode_promo_headline_large_text_size,
    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
    colorRes = R.color.white,
    letterSpacing = 0.15f,
)
