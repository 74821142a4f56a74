package com.oblera.publishing.hermes.flexbox

import com.oblera.publishing.hermes.routing.model.GalleryPayload
import com.oblera.publishing.hermes.ui.common.model.GalleryImageAsset
import com.oblera.publishing.iris.model.flexbox.TapAction

/**
 * A "tap:gallery" [TapAction], whose payload holds the "position" to open and the "images" urls,
 * as the image boxer puts them there.
 */
class GalleryTapAction(private val tapAction: TapAction) {

    /** A payload without images gives an empty gallery that starts at its first item. */
    fun toGalleryPayload(): GalleryPayload {
        val position = tapAction.payload?.get("position") as? Int ?: 0
        val images = (tapAction.payload?.get("images") as? List<*>).orEmpty().filterIsInstance<String>()
        return GalleryPayload(position, images.map { GalleryImageAsset(imageUrl = it, title = null, caption = null) })
    }
}
