package com.oblera.publishing.article.component.video.looped

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.databinding.ComponentVideoLoopedBinding

/**
 * Plays its video muted and over again while it is on screen, without controls; its player is let
 * go as the view leaves the window.
 */
class LoopedVideoViewHolder(
    private val binding: ComponentVideoLoopedBinding,
) : ComponentViewHolder<LoopedVideoComponentState>(binding.root) {

    private var item: LoopedVideoComponentState? = null

    override fun bind(item: LoopedVideoComponentState) {
        this.item = item
        // A tall video on a phone stands upright; others keep their own ratio, or 16:9.
        binding.root.setAspectRatio(item.aspectRatio ?: if (item.tallMobile) TALL_ASPECT_RATIO else DEFAULT_ASPECT_RATIO)
        binding.loopedPlayerView.player?.let { play(it as ExoPlayer, item) }
    }

    override fun onViewAttachedToWindow() {
        val player = ExoPlayer.Builder(itemView.context).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            volume = 0f
        }
        binding.loopedPlayerView.player = player
        item?.let { play(player, it) }
    }

    override fun onViewDetachedFromWindow() {
        binding.loopedPlayerView.player?.release()
        binding.loopedPlayerView.player = null
    }

    private fun play(player: ExoPlayer, item: LoopedVideoComponentState) {
        player.setMediaItem(item.mediaItem)
        player.prepare()
        player.playWhenReady = true
    }

    private companion object {
        const val DEFAULT_ASPECT_RATIO = 16f / 9f
        const val TALL_ASPECT_RATIO = 9f / 16f
    }
}
