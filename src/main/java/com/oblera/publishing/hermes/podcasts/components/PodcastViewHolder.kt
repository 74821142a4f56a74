/*
 * Fills a podcast card from a PodcastComponentState. bind applies the title and publisher text
 * styles from Typography, sets their text, routes card clicks to the optional listener and asks
 * the image provider for the artwork. In a carousel it also adjusts the card width. Each view is
 * looked up through containerView every time its property is read.
 */
package com.oblera.publishing.hermes.podcasts.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.podcast.PodcastClickListener
import com.oblera.publishing.article.component.podcast.PodcastComponentState
import com.oblera.publishing.article.component.podcast.PodcastImageProvider
import com.oblera.publishing.article.component.podcast.applyWidthFactor
import com.oblera.publishing.article.component.podcast.getImageAsset
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.podcasts.R

class PodcastViewHolder(
    itemView: View,
    private val typography: Typography,
    private val podcastClickListener: PodcastClickListener?,
    private val podcastImageProvider: PodcastImageProvider,
    private val isInCarousel: Boolean,
) : ComponentViewHolder<PodcastComponentState>(itemView) {

    private var item: PodcastComponentState? = null

    override fun bind(item: PodcastComponentState) {
        this.item = item

        applyTextStyle()
        setPodcastImageAndBackgroundColor(item)
        podcastTitle.text = item.podcast.title
        podcastPublisher.text = item.podcast.publisherName
        // The click handler captures this item's id and provider. Binding again replaces it, so a
        // recycled holder reports the latest item. With a null listener, a click does nothing.
        podcastCard.setOnClickListener {
            podcastClickListener?.onPodcastClick(
                podcastTitle.context,
                item.podcast.id,
                item.podcast.provider,
            )
        }

        // isInCarousel is fixed per holder, so only carousel holders ever get the width factor.
        if (isInCarousel) {
            podcastCard.applyWidthFactor()
        }
    }

    private fun applyTextStyle() {
        typography.applyTextStyle(podcastTitle, TextStyleName.PODCAST_TITLE)
        typography.applyTextStyle(podcastPublisher, TextStyleName.PODCAST_PUBLISHER)
    }

    private fun setPodcastImageAndBackgroundColor(item: PodcastComponentState) {
        // The image and the card background both come from the same asset in this callback, so the
        // card colour always matches the artwork it shows.
        item.getImageAsset(podcastImageProvider) { imageBitmapAsset ->
            podcastImage.setImageBitmap(imageBitmapAsset.image)
            podcastCard.setCardBackgroundColor(imageBitmapAsset.dominantBackgroundColor)
        }
    }

    /**
     * There is no caching: each read runs findViewById again.
     */
    private val podcastImage: ImageView
        get() = containerView.findViewById(R.id.podcastImage)

    private val podcastTitle: TextView
        get() = containerView.findViewById(R.id.podcastTitle)

    private val podcastPublisher: TextView
        get() = containerView.findViewById(R.id.podcastPublisher)

    private val podcastCard: MaterialCardView
        get() = containerView.findViewById(R.id.podcastCard)
}
