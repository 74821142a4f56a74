/*
 * Fills the podcast header row from a PodcastTopViewComponentState. The title and publisher are
 * always set. The image and background colour are set only when an image asset is present. The
 * episode count line is blank when the count is null, because orEmpty turns the null result into
 * an empty string.
 */
package com.oblera.publishing.hermes.podcasts.details.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.details.PodcastTopViewComponentState

class PodcastTopViewHolder(itemView: View) : ComponentViewHolder<PodcastTopViewComponentState>(itemView) {
    override fun bind(item: PodcastTopViewComponentState) {
        val podcast = item.podcast

        with(containerView) {
            findViewById<TextView>(R.id.title).text = podcast.title

            findViewById<TextView>(R.id.publisher).text = podcast.publisherName

            // When the asset is null, this bind leaves the image view and the background as they
            // are.
            item.podcastImageAsset?.let {
                findViewById<ImageView>(R.id.image).setImageBitmap(it.image)
                findViewById<FrameLayout>(R.id.background).setBackgroundColor(it.dominantBackgroundColor)
            }

            // The episode count, when known, is passed as the format argument of the episode_count string.
            findViewById<TextView>(R.id.episodes_count).text = item.episodeCount?.let { itemView.resources.getString(R.string.episode_count, it) }.orEmpty()
        }
    }
}
