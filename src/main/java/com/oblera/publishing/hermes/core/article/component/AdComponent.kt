package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.tracking.ComponentViewTracking

/**
 * An ad slot of a [placementType], with the ad [variants] that fit different screen widths.
 */
data class AdComponent(
    val variants: List<Variant>,
    val placementType: String,
    val componentViewTracking: ComponentViewTracking?,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    /** The placement type, under the name the converters read. */
    val subtype: String get() = placementType

    /**
     * An ad for screens at least [minDisplayWidth] dp wide; [sizes] are width and height pairs.
     */
    data class Variant(
        val invCode: String,
        val probableWidth: Int,
        val probableHeight: Int,
        val minDisplayWidth: Int,
        val sizes: List<List<Int>> = emptyList(),
        val allowedFormats: List<String> = emptyList(),
        val keywords: Map<String, List<String>> = emptyMap(),
        val deviceType: String? = null,
    )

    companion object {
        const val TYPE = "ad"
    }
}
