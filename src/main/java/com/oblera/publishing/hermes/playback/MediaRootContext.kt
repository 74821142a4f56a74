package com.oblera.publishing.hermes.playback

/** Where a media was started from; tracking reports it with the media. */
sealed class MediaRootContext {
    data class ArticlePodcast(val articleUrl: String?) : MediaRootContext()
    data class ArticleVideo(val articleUrl: String?) : MediaRootContext()
    object MegaPlayer : MediaRootContext()
    object MiniPlayerFromDeeplink : MediaRootContext()
    object MiniPlayerVideoFromDeeplink : MediaRootContext()
    object PodcastPage : MediaRootContext()
    object UnknownButVideo : MediaRootContext()
}
