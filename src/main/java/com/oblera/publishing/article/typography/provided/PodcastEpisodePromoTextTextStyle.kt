/*
 * Promo body text style with the plain sans-serif typeface, the white_trans_70 color resource and
 * letter spacing 0.15, which matches the large promo headline's spacing.
 */
package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.typography.ResourceTextStyle

class PodcastEpisodePromoTextTextStyle(context: Context) : ResourceTextStyle(
    context,
    R.dimen.text_style_podcast_episode_promo_text_text_size,
    typeface = Typeface.SANS_SERIF,
    colorRes = R.color.white_trans_70,
    letterSpacing = 0.15f,
)
