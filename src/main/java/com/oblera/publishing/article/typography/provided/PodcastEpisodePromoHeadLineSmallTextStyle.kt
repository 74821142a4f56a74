/*
 * Small podcast promo headline style. It uses a bold variant derived from the sans-serif typeface
 * via Typeface.create, a white color resolved at construction, 0.2f letter spacing and its own
 * size dimension.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

class PodcastEpisodePromoHeadLineSmallTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_podcast_episode_promo_headline_small_text_size,
    typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
    colorId = ContextCompat.getColor(context, R.color.white),
    letterSpacing = 0.2f
)
