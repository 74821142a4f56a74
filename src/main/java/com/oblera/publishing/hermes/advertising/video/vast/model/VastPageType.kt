package com.oblera.publishing.hermes.advertising.video.vast.model

/** The kind of page a video ad is asked for. */
sealed class VastPageType {
    /** The app's video pages and players. */
    object TvSite : VastPageType()
}
