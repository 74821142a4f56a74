package com.oblera.publishing.hermes.ui.common.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder

/**
 * Loads remote images; the caller puts the request into its view.
 */
interface ImageLoader {
    fun load(url: String?): RequestBuilder<Drawable>

    /** Loads [source] into [view]. */
    fun loadImage(view: ImageView, source: ImageLoaderSource, transformation: ImageTransformation = ImageTransformation.None) {
        when (transformation) {
            ImageTransformation.None -> load(source.url).into(view)
            ImageTransformation.CenterCrop -> load(source.url).centerCrop().into(view)
        }
    }

    /** Loads [source] into [view], then hands the loaded image to [onLoaded]. */
    fun loadImage(view: ImageView, source: ImageLoaderSource, onLoaded: (Bitmap) -> Unit) {
        load(source.url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                onLoaded(resource.toBitmap())
                return false
            }
        }).into(view)
    }
}

/** How a loaded image fits its view. */
enum class ImageTransformation { None, CenterCrop }
