/*
 * Publishes a live video player as a Compose view that follows media controller availability and
 * picture-in-picture state. In init, a controller flow, null whenever the provider emits false, is
 * combined with the PiP flag. Each pair first passes the last inflated player view to the PiP
 * helper, then publishes either a controller-bound view or an empty composable into a StateFlow.
 * Lifecycle observation and play/pause clicks go to injected helpers.
 */
package com.oblera.publishing.hermes.feature.article.live

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.media3.session.MediaController
import com.oblera.publishing.article.databinding.ComponentVideoBinding
import com.oblera.publishing.hermes.live.api.LiveVideo
import com.oblera.publishing.hermes.playback.MediaControllerProvider
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.playback.control.MediaLifecycleObserver
import com.oblera.publishing.hermes.playback.pip.PipController
import com.oblera.publishing.hermes.playback.pip.PipViewHelper
import com.oblera.publishing.hermes.playback.player.MediaControllerManager
import com.oblera.publishing.hermes.playback.view.HermesStyledPlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class HermesLiveVideo(
    mediaControllerProvider: MediaControllerProvider,
    coroutineScope: CoroutineScope,
    private val lifecycle: Lifecycle,
    private val mediaRootContextProvider: MediaRootContextProvider,
    pipController: PipController,
    private val pipViewHelper: PipViewHelper,
    private val mediaControllerManager: MediaControllerManager,
    private val mediaLifecycleObserver: MediaLifecycleObserver,
    private val mediaClickListener: MediaClickListener,
) : LiveVideo {

    /**
     * Starts as an empty composable, so collectors render nothing before the first combined
     * emission.
     */
    private val playbackViewStateFlow =
        MutableStateFlow<@Composable (Modifier) -> Unit>({ })
    /**
     * Mirrors pipController.inPipFlow and starts false, so combine can emit before any PiP value
     * arrives.
     */
    private val pipStatus = MutableStateFlow(false)
    /**
     * Assigned only in the AndroidViewBinding update block, so handlePip does nothing until a
     * controller-backed view has been composed.
     */
    private var hermesStyledPlayerView: HermesStyledPlayerView? = null

    init {
        // flatMapLatest follows the manager's controller flow while the provider emits true and
        // cancels it on false, emitting null instead.
        val playbackViewFlow = mediaControllerProvider.mediaControllerFlow(false)
            .flatMapLatest { if (it) mediaControllerManager.controllerFlow else flowOf(null) }

        // combine re-emits on either change, so entering PiP with an unchanged controller still
        // reaches handlePip, which acts on the view from the previous composition.
        playbackViewFlow.combine(pipStatus) { mediaController, inPip -> mediaController to inPip }
            .onEach { handlePip(it.first, it.second) }
            .map<Pair<MediaController?, Boolean>, @Composable (Modifier) -> Unit> { (mediaController, _) ->
                // Without a controller an empty view is shown
                mediaController?.let { getComposeView(it) } ?: { }
            }
            .onEach { playbackViewStateFlow.value = it }
            .launchIn(coroutineScope)

        // Both collections run in coroutineScope and stop when it is cancelled.
        pipController.inPipFlow
            .onEach { pipStatus.value = it }
            .launchIn(coroutineScope)
    }

    private fun handlePip(mediaController: MediaController?, inPip: Boolean) {
        hermesStyledPlayerView?.apply {
            // With a null controller, onEnterPip is still called, but with false.
            if (inPip) {
                pipViewHelper.onEnterPip(this, mediaController != null)
            } else {
                pipViewHelper.onExitPip(this)
            }
        }
    }

    /**
     * update runs on inflation and on recomposition, so each pass rebinds the controller and hides
     * pauseAd again.
     */
    private fun getComposeView(mediaController: MediaController): @Composable ((modifier: Modifier) -> Unit) {
        return { modifier ->
            AndroidViewBinding(
                ComponentVideoBinding::inflate,
                modifier = modifier,
                update = {
                    hermesStyledPlayerView = playerView
                    playerView.player = mediaController
                    pauseAd.isVisible = false
                },
            )
        }
    }

    override fun updateLifecycle() {
        lifecycle.addObserver(mediaLifecycleObserver)
    }

    /**
     * Falls back to UnknownButVideo when the provider has no root context.
     */
    override fun onPlayPauseClick(assetId: Long) {
        mediaClickListener.onPlayPauseClick(
            assetId,
            mediaRootContextProvider.mediaRootContext ?: MediaRootContext.UnknownButVideo,
        )
    }

    override val playbackView: StateFlow<@Composable (Modifier) -> Unit>
        get() = playbackViewStateFlow
}
