package com.oblera.publishing.hermes.advertising.video.placement

/** Where a video plays, with the inventory code of its ads there. */
sealed class VideoLocation {
    abstract val invCode: String

    data class TvSite(override val invCode: String) : VideoLocation()

    data class Article(override val invCode: String) : VideoLocation()
}
