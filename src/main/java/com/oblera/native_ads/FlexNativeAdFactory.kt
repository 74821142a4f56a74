package com.oblera.native_ads

import com.appnexus.opensdk.NativeAdResponse

/**
 * Blank text fields and a missing image or icon are omitted instead of being stored empty. theme
 * and additionalDescription become flag keys, so theme "dark" adds "theme_dark" set to "true".
 */
fun NativeAdResponse.toNativeAdData(theme: String?): Map<String, Any> = buildMap {
    put("creativeId", adResponseInfo.creativeId)

    putIfNotBlank("title", title)
    putIfNotBlank("sponsor", sponsoredBy)
    putIfNotBlank("body", description)
    toImageDataOrNull()?.let { put("image", it) }
    toIconDataOrNull()?.let { put("iconImage", it) }
    theme?.let { put("theme_$theme", "true") }
    additionalDescription.nullIfBlank()?.let { put("desc2_$it", "true") }
}

fun NativeAdResponse.toImageDataOrNull(): Map<String, Any>? {
    return imageUrl?.let {
        buildMap<String, Any> {
            put("id", it)
            put("url", it)
            put("width", imageSize?.width ?: 100)
            put("height", imageSize?.height ?: 100)
            put("aspectRatio", imageSize?.getAspectRatio() ?: 1.3333333333333333)
        }
    }
}

fun NativeAdResponse.toIconDataOrNull(): Map<String, Any>? {
    return iconUrl?.let {
        buildMap<String, Any> {
            put("id", it)
            put("url", it)
            put("width", iconSize?.width ?: 100)
            put("height", iconSize?.height ?: 100)
            put("aspectRatio", iconSize?.getAspectRatio() ?: 1.3333333333333333)
        }
    }
}

/**
 * Computed in Double, so 1200x900 gives 1.333…, and a zero height yields Infinity or NaN instead
 * of throwing.
 */
private fun NativeAdResponse.ImageSize.getAspectRatio(): Double = width.toDouble() / height

private fun MutableMap<String, Any>.putIfNotBlank(key: String, value: String) {
    value.nullIfBlank()?.let { put(key, it) }
}

private fun String.nullIfBlank(): String? {
    return if (isBlank()) null else this
}
