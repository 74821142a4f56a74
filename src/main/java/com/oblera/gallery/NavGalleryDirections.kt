package com.oblera.gallery

import android.os.Bundle
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.ui.common.model.GalleryImageAsset

/** The gallery's global action, in the form safe-args gives it: the images, the one to start at, and the article component they came from. */
class NavGalleryDirections private constructor() {
    private data class ActionGlobalGallery(
        val assets: Array<GalleryImageAsset>,
        val position: Int,
        val componentPosition: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_gallery

        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelableArray("assets", assets)
                putInt("position", position)
                putInt("componentPosition", componentPosition)
            }
    }

    companion object {
        fun actionGlobalGallery(assets: Array<GalleryImageAsset>, position: Int = 0, componentPosition: Int = 0): NavDirections =
            ActionGlobalGallery(assets, position, componentPosition)
    }
}
