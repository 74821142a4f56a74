/*
 * Composes the video screen's scrolling content, with the player and companion ad coming from view
 * bindings the caller has already inflated. The entry composable starts the companion ad's setup
 * as a side effect and wraps the related-video tap handler before passing everything on to
 * ScrollingVideo. The header and list composables render the related section, one row per video in
 * list order.
 */
package com.oblera.publishing.hermes.video.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.video.R
import com.oblera.publishing.hermes.video.databinding.LayoutCompanionAdBinding
import com.oblera.publishing.hermes.video.databinding.LayoutVideoBinding
import com.oblera.publishing.hermes.video.model.CompanionAdUiState
import com.oblera.publishing.hermes.video.model.RelatedVideo
import com.oblera.publishing.hermes.video.model.VideoDetailsUiState

/** The collapsing video's smallest and largest heights. */
data class Heights(val minHeight: Dp, val maxHeight: Dp)

/**
 * The video screen's content: the player, the companion ad, the video's info and the related videos
 * ([ScrollingVideo]). A companion slot that is ready to load is handed to [setUpCompanionAd] once.
 */
@Suppress("LongParameterList")
@Composable
fun ScrollingVideoComposable(
    aspectRatio: Float,
    videoDataState: VideoDetailsUiState,
    companionAdUiState: CompanionAdUiState,
    imageLoader: ImageLoader,
    streamConfig: StreamConfig,
    videoBinding: LayoutVideoBinding,
    companionAdBinding: LayoutCompanionAdBinding,
    share: () -> Unit,
    setUpCompanionAd: (CompanionAdUiState.ReadyToLoad) -> Unit,
    screenWidth: Dp,
    screenHeight: Dp,
    isAdVisible: Boolean,
    onRelatedVideoClick: (video: RelatedVideo) -> Unit = {},
) {
    // LaunchedEffect compares its key by equality, so a recomposition with an equal ReadyToLoad
    // does not call setUpCompanionAd again, while one with a new videoAdId does; None and Loaded
    // launch nothing.
    if (companionAdUiState is CompanionAdUiState.ReadyToLoad) {
        LaunchedEffect(companionAdUiState) { setUpCompanionAd(companionAdUiState) }
    }
    // Arguments are positional, so their order must follow ScrollingVideo's parameters; a tap made
    // while isAdVisible is true is dropped rather than held back.
    ScrollingVideo(
        aspectRatio,
        videoDataState,
        companionAdUiState,
        imageLoader,
        streamConfig,
        videoBinding,
        companionAdBinding,
        share,
        // Related videos can't be opened while an ad plays.
        { video -> if (!isAdVisible) onRelatedVideoClick(video) },
        screenWidth,
        screenHeight,
    )
}

@Composable
fun RelatedVideosHeaderComposable() {
    Text(
        stringResource(R.string.related_videos_header),
        modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
        color = colorResource(R.color.white),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * A plain Column, not a lazy list, so every row is composed at once; an empty list yields an empty
 * Column, and all rows share the same click callback.
 */
@Composable
fun RelatedVideos(
    imageLoader: ImageLoader,
    streamConfig: StreamConfig,
    relatedVideos: List<RelatedVideo>,
    onRelatedVideoClick: (video: RelatedVideo) -> Unit,
) {
    Column {
        relatedVideos.forEach { video ->
            RelatedVideoComposable(video, imageLoader, streamConfig, onRelatedVideoClicked = onRelatedVideoClick)
        }
    }
}
