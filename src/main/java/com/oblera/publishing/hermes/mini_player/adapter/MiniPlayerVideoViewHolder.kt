/*
 * Holder for a video page. It sets the click listener, title and text colour, then follows the
 * media controller flow in the view tree's lifecycle scope. On each emission it takes the current
 * controller only when one is connected. It either puts that controller on the video view or,
 * during picture-in-picture, passes the view to the PiP helper along with whether a player exists.
 * playerJob holds this collection so that rebinding or recycling can stop it.
 */
package com.oblera.publishing.hermes.mini_player.adapter

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.oblera.publishing.hermes.mini_player.databinding.LayoutMiniPlayerVideoItemBinding
import com.oblera.publishing.hermes.mini_player.model.MiniPlayerVideoContentData
import com.oblera.publishing.hermes.playback.MediaControllerProvider
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.pip.PipController
import com.oblera.publishing.hermes.playback.pip.PipViewHelper
import com.oblera.publishing.hermes.playback.player.MediaControllerManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A video in the mini player: its picture comes from the playback session's controller while one
 * is connected, and leaves for picture-in-picture while the activity is in it.
 */
internal class MiniPlayerVideoViewHolder(
    private val binding: LayoutMiniPlayerVideoItemBinding,
    private val miniPlayerViewClickListener: MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener,
    private val mediaControllerProvider: MediaControllerProvider,
    private val mediaControllerManager: MediaControllerManager,
    private val pipController: PipController,
    private val pipViewHelper: PipViewHelper,
    private val miniPlayerVisibilityManager: MiniPlayerVisibilityManager,
) : MiniPlayerViewHolder(binding.root) {

    /**
     * Holds the collection started by the latest bind, or null before the first bind.
     */
    private var playerJob: Job? = null

    internal fun bind(data: MiniPlayerVideoContentData) {
        binding.root.setOnClickListener { miniPlayerViewClickListener.onMiniPlayerViewClicked(data) }
        binding.miniPlayerVideoTitle.text = data.title
        applyTextColor(data, binding.miniPlayerVideoTitle)
        // With no lifecycle owner in the view tree yet, binding stops after the text and no player
        // is attached.
        val owner = binding.root.findViewTreeLifecycleOwner() ?: return
        // Cancelling the earlier job first keeps this holder down to one collector when it is
        // bound again.
        playerJob?.cancel()
        playerJob = mediaControllerProvider.mediaControllerFlow(idleModeEnabled = false).onEach { hasController ->
            val player = mediaControllerManager.controllerFlow.value.takeIf { hasController }
            // PiP state is read once per controller emission; a change in PiP state alone does not
            // rerun this block.
            if (pipController.inPipFlow.value) {
                pipViewHelper.onEnterPip(binding.miniPlayerVideoView, player != null)
            } else {
                binding.miniPlayerVideoView.player = player
            }
        }.launchIn(owner.lifecycleScope)
    }

    internal fun onViewRecycled() {
        playerJob?.cancel()
        // Detaching the player keeps a recycled view from holding on to the controller.
        binding.miniPlayerVideoView.player = null
    }
}
