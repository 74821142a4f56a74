/*
 * Fills one mini-player page for text-to-speech content: bind delegates to a setup step that wires
 * a root click listener, writes the title and remaining duration, passes only the title view and
 * the item to the inherited applyTextColor, and loads the item's imageUrl through the injected
 * ImageLoader.
 */
package com.oblera.publishing.hermes.mini_player.adapter

import com.oblera.publishing.hermes.mini_player.databinding.LayoutMiniPlayerTtsItemBinding
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerTtsContentData
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderSource

internal class MiniPlayerTtsViewHolder(
    private val binding: LayoutMiniPlayerTtsItemBinding,
    private val miniPlayerViewClickListener: MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener,
    private val imageLoader: ImageLoader,
) : MiniPlayerViewHolder(binding.root) {

    internal fun bind(data: MiniPlayerTtsContentData) {
        setupTtsContentData(data)
    }

    private fun setupTtsContentData(data: MiniPlayerTtsContentData) {
        // Each bind replaces the previous listener, so clicks always report the item bound last.
        binding.root.setOnClickListener {
            miniPlayerViewClickListener.onMiniPlayerViewClicked(
                data
            )
        }
        binding.miniPlayerTtsTitle.text = data.title
        // The duration text is shown exactly as the model supplies it.
        binding.miniPlayerTtsDurationLeft.text = data.durationLeft
        applyTextColor(data, binding.miniPlayerTtsTitle)
        imageLoader.loadImage(binding.miniPlayerTtsImage, ImageLoaderSource(data.imageUrl))
    }
}
