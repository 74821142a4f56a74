package com.oblera.publishing.hermes.playback.view

import androidx.compose.ui.tooling.preview.Preview

/** The previews of a video overlay: a phone's player in portrait and in landscape. */
@Preview(widthDp = 360, heightDp = 203)
@Preview(widthDp = 640, heightDp = 360)
annotation class VideoOverlayPreviews
