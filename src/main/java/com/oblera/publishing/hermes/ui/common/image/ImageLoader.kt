package com.oblera.publishing.hermes.ui.common.image

import android.graphics.drawable.Drawable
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
}

/** How a loaded image fits its view. */
enum class ImageTransformation { None, CenterCrop }
