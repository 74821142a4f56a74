/*
 * Fills one mini-player page for video thumbnail content: bind delegates to a setup step that
 * wires a root click listener, writes the single title, passes that title view and the item to the
 * inherited applyTextColor, and loads the item's imageUrl into the thumbnail view via the injected
 * ImageLoader.
 */
package com.oblera.publishing.hermes.mini_player.adapter

import com.oblera.publishing.hermes.mini_player.databinding.LayoutMiniPlayerVideoThumbnailItemBinding
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerVideoThumbnailContentData
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderSource

internal class MiniPlayerVideoThumbnailViewHolder(
    private val binding: LayoutMiniPlayerVideoThumbnailItemBinding,
    private val miniPlayerViewClickListener: MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener,
    private val imageLoader: ImageLoader,
) : MiniPlayerViewHolder(binding.root) {

    internal fun bind(data: MiniPlayerVideoThumbnailContentData) {
        setupVideoThumbnailContentData(data)
    }

    private fun setupVideoThumbnailContentData(
        data: MiniPlayerVideoThumbnailContentData,
    ) {
        // Rebinding swaps in a listener capturing the new item, so a reused holder never reports
        // stale data.
        binding.root.setOnClickListener { miniPlayerViewClickListener.onMiniPlayerViewClicked(data) }
        binding.miniPlayerVideoTitle.text = data.title
        applyTextColor(data, binding.miniPlayerVideoTitle)
        imageLoader.loadImage(binding.miniPlayerVideoImage, ImageLoaderSource(data.imageUrl))
    }
}
