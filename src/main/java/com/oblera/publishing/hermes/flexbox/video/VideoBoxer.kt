/*
 * Holds the screen-wide playback collaborators and passes the same ones to every Video component
 * it builds. Only the box and three values from the metadata differ between components. repack
 * returns the unbuilt builder, leaving the caller to finish it. Video's build() checks that all
 * sixteen props were set, and this chain sets each of them exactly once.
 */
package com.oblera.publishing.hermes.flexbox.video

import androidx.lifecycle.Lifecycle

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.flexboxer.litho.boxer.Boxer
import com.oblera.publishing.hermes.flexbox.VideoPlaybackStatus
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.AdViewGroupProvider
import com.oblera.publishing.hermes.playback.LoopedMediaCacheDataSource
import com.oblera.publishing.hermes.playback.MediaControllerProvider
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.playback.control.MediaLifecycleObserver
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.pip.PipController
import com.oblera.publishing.hermes.playback.pip.PipViewHelper
import com.oblera.publishing.hermes.playback.player.MediaControllerManager
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderGlide
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.TapAction
import com.oblera.publishing.iris.model.flexbox.VideoBox

/**
 * Turns a video box into the video component (VideoSpec). The item's metadata says how the video
 * shows ("playbackStatus", "isInMiniPlayer", "videoOverlayVisible", as the feed sets them for the
 * playing media); without them a looped box loops and any other shows its teaser.
 */
@Suppress("LongParameterList")
internal class VideoBoxer(
    private val mediaManager: MediaManager,
    private val adViewGroupProvider: AdViewGroupProvider,
    private val adEventProvider: AdEventProvider,
    private val lifecycle: Lifecycle,
    private val imageLoader: ImageLoaderGlide,
    private val pipController: PipController,
    private val pipViewHelper: PipViewHelper,
    private val cacheDataSource: LoopedMediaCacheDataSource,
    private val mediaControllerManager: MediaControllerManager,
    private val mediaControllerProvider: MediaControllerProvider,
    private val mediaClickListener: MediaClickListener,
    private val mediaLifecycleObserver: MediaLifecycleObserver,
) : Boxer<VideoBox> {

    /**
     * Each metadata value goes through a safe cast, so a missing key or a value of another type
     * falls back instead of failing. For example, a playbackStatus stored as the string "PLAYING"
     * is not a VideoPlaybackStatus, so a looped box gets LOOPED and any other box gets TEASER. The
     * two booleans fall back to false in the same way. A prop added to Video must also be set in
     * this chain, or its build() fails and names the missing prop.
     */
    override fun repack(
        flexboxer: FlexboxerLitho,
        componentContext: ComponentContext,
        input: VideoBox,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, String?) -> Unit,
    ): Component.Builder<*> =
        Video.create(componentContext)
            .flexVideo(input)
            .isInMiniPlayer(metadata["isInMiniPlayer"] as? Boolean ?: false)
            .videoOverlayVisible(metadata["videoOverlayVisible"] as? Boolean ?: false)
            .videoPlaybackStatus(
                metadata["playbackStatus"] as? VideoPlaybackStatus
                    ?: if (input.isLooped) VideoPlaybackStatus.LOOPED else VideoPlaybackStatus.TEASER,
            )
            .mediaManager(mediaManager)
            .pipController(pipController)
            .pipViewHelper(pipViewHelper)
            .adViewGroupProvider(adViewGroupProvider)
            .adEventProvider(adEventProvider)
            .imageLoader(imageLoader)
            .lifecycle(lifecycle)
            .cacheDataSource(cacheDataSource)
            .mediaControllerManager(mediaControllerManager)
            .mediaControllerProvider(mediaControllerProvider)
            .mediaClickListener(mediaClickListener)
            .mediaLifecycleObserver(mediaLifecycleObserver)
}
