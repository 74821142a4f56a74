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
    fun loadImage(view: ImageView, source: ImageLoaderSource) {
        load(source.url).into(view)
    }
}
