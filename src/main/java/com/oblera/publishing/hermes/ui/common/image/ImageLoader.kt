package com.oblera.publishing.hermes.ui.common.image

import android.widget.ImageView

/**
 * Loads remote images into views.
 */
interface ImageLoader {
    fun load(url: String?): Request

    /** One image waiting for its target. */
    fun interface Request {
        fun into(view: ImageView)
    }
}
