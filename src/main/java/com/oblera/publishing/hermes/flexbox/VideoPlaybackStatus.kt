package com.oblera.publishing.hermes.flexbox

/** How a flexbox video box shows its video: a teaser image, the app's playing media, or a silent loop. */
enum class VideoPlaybackStatus {
    TEASER,
    PLAYING,
    LOOPED,
}
