package com.oblera.publishing.hermes.ui.common.image

import android.content.Context
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import javax.inject.Inject

/** The app's Glide image loader, as the flexbox video component and the native ads load their images. */
class ImageLoaderGlide @Inject constructor(private val context: Context) : ImageLoader {

    /** A request for the image at [url]; the caller says where it goes. */
    override fun load(url: String?): RequestBuilder<Drawable> = Glide.with(context.applicationContext).load(url)
}
