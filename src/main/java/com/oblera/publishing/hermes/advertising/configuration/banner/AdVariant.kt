package com.oblera.publishing.hermes.advertising.configuration.banner

import com.oblera.publishing.hermes.core.article.component.AdComponent
import com.oblera.publishing.hermes.core.configuration.DeviceType

/**
 * Arguments are positional and must follow AdVariant's constructor order. An unrecognised device
 * type becomes null.
 */
fun AdComponent.Variant.toAdVariant() = AdVariant(invCode, probableWidth, probableHeight, minDisplayWidth,
    sizes, allowedFormats, keywords, getDeviceTypeFromString(deviceType)
)

/**
 * Maps a device type string ("tablet" or "mobile") to [DeviceType]; any other value, or null, gives null.
 */
fun getDeviceTypeFromString(stringDeviceType: String?): DeviceType? {
    // Matching is case-sensitive. "phone" or "Tablet" give null.
    return when (stringDeviceType) {
        "tablet" -> DeviceType.TABLET
        "mobile" -> DeviceType.PHONE
        else -> null
    }
}

/** One variant of an ad slot: its inventory code, sizes, formats and keywords, and the device it is meant for (null: any). */
data class AdVariant(
    val invCode: String,
    val probableWidth: Int,
    val probableHeight: Int,
    val minDisplayWidth: Int,
    val sizes: List<List<Int>>,
    val allowedFormats: List<String>,
    val keywords: Map<String, List<String>>,
    val deviceType: DeviceType?,
)
