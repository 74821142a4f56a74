package com.oblera.publishing.hermes.ui.common.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

/**
 * Loads remote images; the caller puts the request into its view.
 */
interface ImageLoader {
    fun load(url: String?): RequestBuilder<Drawable>
}
