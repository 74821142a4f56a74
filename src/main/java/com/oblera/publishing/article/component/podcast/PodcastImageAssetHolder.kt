package com.oblera.publishing.article.component.podcast

/** A state whose podcast image is loaded once, from [imageUrl], and kept in [podcastImageAsset]. */
interface PodcastImageAssetHolder {
    val imageUrl: String?
    var podcastImageAsset: PodcastImageAsset?
}

/**
 * Loads at most once per holder by caching the first delivered asset. With no cached asset and no
 * imageUrl, result is never called.
 */
fun PodcastImageAssetHolder.getImageAsset(
    podcastImageProvider: PodcastImageProvider,
    result: (PodcastImageAsset) -> Unit
) {
    if (podcastImageAsset == null && imageUrl != null) {
        podcastImageProvider.getPodcastImageAsset(imageUrl!!) {
            // Stored before the callback runs, so any later call is answered from the cache.
            podcastImageAsset = it
            result(it)
        }
    } else if (podcastImageAsset != null) {
        result(podcastImageAsset!!)
    }
}
