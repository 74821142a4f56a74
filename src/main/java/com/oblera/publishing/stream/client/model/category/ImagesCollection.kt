/*
 * Wraps a string map and exposes it through MutableMap delegation, with four accessors for fixed
 * keys. Each accessor returns null when its key is absent.
 */
package com.oblera.publishing.stream.client.model.category

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class ImagesCollection(
    val fields: MutableMap<String, String?> = mutableMapOf()
) : MutableMap<String, String?> by fields {
    val logo: String? get() = fields["logo"]
    val image: String? get() = fields["image"]
    val background: String? get() = fields["background"]
    val playerLogoImage: String? get() = fields["playerLogoImage"]
}
