package com.oblera.publishing.hermes.flexbox.video

import android.graphics.Color

import androidx.lifecycle.Lifecycle

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.flexboxer.litho.boxer.Boxer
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
 * Stand-in for the flexbox video boxer: the player component (VideoSpec) needs Litho's code
 * generation and a player, which this build lacks, so a video box takes its place and size (the
 * video's aspect ratio, 16:9 when it has none) as a dark surface. The player pieces are kept for it.
 */
@Suppress("LongParameterList", "UnusedPrivateProperty")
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

    override fun repack(
        flexboxer: FlexboxerLitho,
        componentContext: ComponentContext,
        input: VideoBox,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, String?) -> Unit,
    ): Component.Builder<*> =
        Column.create(componentContext)
            .aspectRatio(input.videoAsset.getAspectRatio() ?: 16f / 9f)
            .backgroundColor(Color.BLACK)
}
