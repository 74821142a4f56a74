/*
 * Models a serializable gallery component whose components list nests other IrisObject values, so
 * a gallery can hold any component type, including other galleries.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(GalleryObject.TYPE)
class GalleryObject(
    val components: List<IrisObject> = emptyList(),
    val subtype: String? = null,
    override val internalType: String = TYPE,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    companion object {
        const val TYPE = "gallery"
    }
}
