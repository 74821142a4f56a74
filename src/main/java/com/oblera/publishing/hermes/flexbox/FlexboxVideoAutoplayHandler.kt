package com.oblera.publishing.hermes.flexbox

import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.VideoBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts a box's auto-play video when the box comes on screen, as a tap on it would, through the
 * screen's [MediaClickListener]; a box that leaves the screen before its start came through is not
 * started. The work runs in [scope], so it ends with the screen.
 */
class FlexboxVideoAutoplayHandler(
    private val mediaClickListener: MediaClickListener,
    private val scope: CoroutineScope,
) : BoxItemResolver.BoxOnscreenListener {

    private val starts = mutableMapOf<String, Job>()

    override suspend fun onAttach(item: BoxItem) {
        val video = item.box.autoPlayVideo() ?: return
        starts[item.adapterId] = scope.launch { mediaClickListener.onClick(video) }
    }

    override suspend fun onDetach(item: BoxItem) {
        starts.remove(item.adapterId)?.cancel()
    }

    /** The first auto-play video in the box or its children, depth first. */
    private fun Box.autoPlayVideo(): VideoBox? =
        if (this is VideoBox && isAutoPlay) this else children.firstNotNullOfOrNull { it.autoPlayVideo() }
}
