/*
 * Loads a podcast cover through the shared ImageLoader, with rounded corners, and wraps it in a
 * PodcastImageAsset. One path is a suspend call that blocks on an IO thread until the bitmap is
 * ready. The other path is callback based, and the holder extension getImageAsset uses it to fill
 * its cached asset. Both paths build the same URL and use the same corner radius.
 */
package com.oblera.publishing.article.component.podcast

import android.content.Context
import android.graphics.Bitmap
import com.oblera.publishing.common.fixHttp
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.centerRoundedCorners
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class PodcastImageProvider(
    private val context: Context,
    private val imageLoader: ImageLoader
) {
    /**
     * submit().get() blocks, so the call is moved onto Dispatchers.IO. A failed load throws out of
     * this function, and no fallback image is used.
     */
    suspend fun getPodcastImage(podcastImageUrl: String) = coroutineScope {
        withContext(Dispatchers.IO) {
            val podcastImage =
                (
                    imageLoader
                        .load(podcastImageUrl.fixHttp() + "?t[]=440x440q50")
                        .centerRoundedCorners(context.resources.getDimension(R.dimen.grid_8).toInt())
                        .submit()
                        .get()
                        .toBitmap()
                )
            PodcastImageAsset(podcastImage)
        }
    }

    /**
     * Returns at once. function runs later, from onResourceReady, with either the requested image
     * or the bundled default. If the default also fails to load, function is never called.
     */
    fun getPodcastImageAsset(podcastImageUrl: String, function: (PodcastImageAsset) -> Unit) {
        try {
            imageLoader
                .load(podcastImageUrl.fixHttp() + "?t[]=440x440q50")
                .centerRoundedCorners(context.resources.getDimension(R.dimen.grid_8).toInt())
                .skipMemoryCache(true)
                // A failed load delivers the bundled default, with the same rounded corners.
                .error(
                    imageLoader
                        .load(null)
                        .load(R.drawable.podcast_default_image)
                        .centerRoundedCorners(context.resources.getDimension(R.dimen.grid_8).toInt())
                )
                .into(object : CustomTarget<Drawable>() {
                    // Both the Palette analysis and the darkening run here, inside the
                    // PodcastImageAsset constructor.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        function(PodcastImageAsset(resource.toBitmap()))
                    }

                    // The asset already holds its bitmap, so there is no view to reset when the
                    // request is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
        } catch (exception: Exception) {
            // Reached only if building or starting the request throws. The default image is then
            // loaded synchronously with the same corners, and function is called before the method
            // returns.
            val podcastDefaultImage: Bitmap =
                imageLoader
                    .load(null)
                    .load(R.drawable.podcast_default_image)
                    .centerRoundedCorners(context.resources.getDimension(R.dimen.grid_8).toInt())
                    .submit()
                    .get()
                    .toBitmap()
            function(
                PodcastImageAsset(
                    podcastDefaultImage
                )
            )
        }
    }
}
