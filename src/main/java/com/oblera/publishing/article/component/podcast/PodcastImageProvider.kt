package com.oblera.publishing.article.component.podcast

import android.content.Context
import android.graphics.Bitmap
import com.oblera.publishing.common.fixHttp
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class PodcastImageProvider(
    private val context: Context,
    private val imageLoader: ImageLoader
) {
    /**
     * Blocks on the loader's bitmap, so the work is moved to Dispatchers.IO. It uses the same URL
     * suffix and corner radius as getPodcastImageAsset.
     */
    suspend fun getPodcastImage(podcastImageUrl: String) = coroutineScope {
        withContext(Dispatchers.IO) {
            val podcastImage =
                (
                    imageLoader
                        .load(podcastImageUrl.fixHttp() + "?t[]=440x440q50")
                        .centerRoundedCorners(context.resources.getDimension(R.dimen.grid_8).toInt())
                        .bitmap
                        .bitmap
                )
            PodcastImageAsset(podcastImage)
        }
    }

    /**
     * Delivers through the loader's callback and bypasses its memory cache.
     */
    fun getPodcastImageAsset(podcastImageUrl: String, function: (PodcastImageAsset) -> Unit) {
        try {
            imageLoader
                .loadBitmap(podcastImageUrl.fixHttp() + "?t[]=440x440q50")
                .centerRoundedCorners(context.resources.getDimension(R.dimen.grid_8).toInt())
                .skipMemoryCache()
                .into {
                    function(
                        PodcastImageAsset(
                            it
                        )
                    )
                }
        } catch (exception: Exception) {
            // Loads the bundled default synchronously on the caller's thread, with the same
            // rounded corners.
            val podcastDefaultImage: Bitmap =
                imageLoader
                    .load(R.drawable.podcast_default_image)
                    .centerRoundedCorners(context.resources.getDimension(R.dimen.grid_8).toInt())
                    .bitmap
                    .bitmap
            function(
                PodcastImageAsset(
                    podcastDefaultImage
                )
            )
        }
    }
}
