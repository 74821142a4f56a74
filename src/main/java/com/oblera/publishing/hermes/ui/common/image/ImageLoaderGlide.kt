package com.oblera.publishing.hermes.ui.common.image

import com.bumptech.glide.Glide
import javax.inject.Inject

/**
 * The app's image loader on Glide; each request loads into its view with the view's own lifecycle.
 */
class ImageLoaderGlide @Inject constructor() : ImageLoader {
    override fun load(url: String?): ImageLoader.Request =
        ImageLoader.Request { view -> Glide.with(view).load(url).into(view) }
}
