package com.oblera.publishing.article.typography.provided

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.R
import com.oblera.publishing.article.typography.ResourceTextStyle

/**
 * The podcast's publisher under its title, in the episode texts' dimmed white.
 */
class PodcastPublisherTextStyle(context: Context) : ResourceTextStyle(
    context = context,
    sizeId = R.dimen.text_style_podcast_publisher_text_size,
    typeface = Typeface.SANS_SERIF,
    colorId = ContextCompat.getColor(context, R.color.white_trans_70),
)
