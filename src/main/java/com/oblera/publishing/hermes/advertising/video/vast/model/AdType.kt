package com.oblera.publishing.hermes.advertising.video.vast.model

/** Where in the playback a video ad runs. */
sealed class AdType {
    /** Before the content; [isAFP] when the video is marked as advertising-free for the publisher's own ads. */
    data class PreRoll(val isAFP: Boolean) : AdType()
}
