/*
 * Ad component that lists the ad's size variants under the type name "ad", readable by both Moshi
 * and kotlinx.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.AdVariant
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.oblera.publishing.iris.model.article.tracking.ComponentViewTracking
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * requires and fallbackFor are overridden as constructor properties, so both decoders read them
 * from JSON, while internalType comes from TYPE.
 */
@Serializable
@SerialName(AdObject.TYPE)
@JsonClass(generateAdapter = true)
data class AdObject(
    val variants: List<AdVariant> = emptyList(),
    val subtype: String = "",
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    /** Read by kotlinx decoding; the Moshi adapter leaves it null. */
    val componentViewTracking: ComponentViewTracking? = null

    /**
     * This is a getter, not a stored field, so internalType is never read from JSON and always
     * equals TYPE.
     */
    override val internalType: String get() = TYPE

    companion object {
        const val TYPE = "ad"
    }
}
