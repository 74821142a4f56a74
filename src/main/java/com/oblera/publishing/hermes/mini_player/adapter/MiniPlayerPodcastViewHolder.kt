/*
 * Fills one mini-player page for podcast content: bind hands the item to a setup step that wires a
 * root click listener, writes the show and episode titles, passes each title view and the item to
 * the inherited applyTextColor, and has the injected ImageLoader load the item's imageUrl into the
 * artwork view.
 */
package com.oblera.publishing.hermes.mini_player.adapter

import com.oblera.publishing.hermes.mini_player.databinding.LayoutMiniPlayerPodcastItemBinding
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerPodcastContentData
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderSource

internal class MiniPlayerPodcastViewHolder(
    private val binding: LayoutMiniPlayerPodcastItemBinding,
    private val miniPlayerViewClickListener: MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener,
    private val imageLoader: ImageLoader,
) : MiniPlayerViewHolder(binding.root) {

    internal fun bind(data: MiniPlayerPodcastContentData) {
        setupPodcastContentData(data)
    }

    private fun setupPodcastContentData(data: MiniPlayerPodcastContentData) {
        // The listener captures this item and replaces any earlier one, so a reused holder reports
        // only its latest item.
        binding.root.setOnClickListener { miniPlayerViewClickListener.onMiniPlayerViewClicked(data) }
        binding.miniPlayerPodcastTitle.text = data.title
        binding.miniPlayerPodcastEpisodeTitle.text = data.episodeTitle
        applyTextColor(data, binding.miniPlayerPodcastTitle)
        applyTextColor(data, binding.miniPlayerPodcastEpisodeTitle)
        imageLoader.loadImage(binding.miniPlayerPodcastImage, ImageLoaderSource(data.imageUrl))
    }
}
