/*
 * Turns a native ad response from the ad SDK into a view by way of a mustache template and a
 * flexbox document. create fetches the template, renders it with the map from toNativeAdData,
 * decodes the rendered text as a Box and hands the Box to the flexboxer. The top-level functions
 * build that map. Text fields go in only when they are not blank, image and icon go in as nested
 * maps with size defaults, and theme and secondary description go in as flag keys that a template
 * section can test.
 */
package com.oblera.native_ads

import android.content.Context
import android.view.View
import com.appnexus.opensdk.NativeAdResponse
import com.github.mustachejava.DefaultMustacheFactory
import com.oblera.publishing.flexboxer.Flexboxer
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.TapAction
import java.io.StringReader
import java.io.StringWriter
import kotlinx.serialization.json.Json

/**
 * Builds the view of a native ad from the flex template stored for its placement: the template is
 * filled with the ad's data and the resulting box document is rendered by the flexboxer. Gives null
 * when no template is stored for the ad.
 */
class FlexNativeAdFactory(
    private val context: Context,
    private val flexboxer: Flexboxer,
    private val theme: String?,
    private val json: Json,
    private val flexTemplates: FlexTemplatesRepository,
    private val darkModeEnabled: Boolean,
) {
    fun create(
        nativeAdResponse: NativeAdResponse,
        adPlacement: FlexAdPlacement,
        flexItemClicked: (Box, TapAction, String) -> Unit,
    ): View? {
        // Without a template nothing is compiled and no view is made.
        val template = flexTemplates.template(nativeAdResponse, adPlacement) ?: return null
        val document = StringWriter().also {
            // A new mustache factory is made on every call, and the template is compiled under the
            // placement's name.
            DefaultMustacheFactory().compile(StringReader(template), adPlacement.name)
                .execute(it, nativeAdResponse.toNativeAdData(theme))
        }.toString()
        return flexboxer.process(
            context,
            json.decodeFromString(Box.serializer(), document),
            ignoreUnknown = true,
            isNightMode = darkModeEnabled && context.resources.configuration.isNightModeActive,
            metadata = emptyMap(),
            onClick = flexItemClicked,
        )
    }
}

fun NativeAdResponse.toNativeAdData(theme: String?): Map<String, Any> = buildMap {
    put("creativeId", adResponseInfo.creativeId)

    putIfNotBlank("title", title)
    putIfNotBlank("sponsor", sponsoredBy)
    putIfNotBlank("body", description)
    toImageDataOrNull()?.let { put("image", it) }
    toIconDataOrNull()?.let { put("iconImage", it) }
    // The theme "dark" gives the key "theme_dark" with the value "true", so the template can
    // switch on it without comparing strings.
    theme?.let { put("theme_$theme", "true") }
    // The same flag pattern applies here: the description "video" gives the key "desc2_video".
    additionalDescription.nullIfBlank()?.let { put("desc2_$it", "true") }
}

fun NativeAdResponse.toImageDataOrNull(): Map<String, Any>? {
    return imageUrl?.let {
        buildMap<String, Any> {
            put("id", it)
            put("url", it)
            // Each fallback applies on its own. With no size, the template gets 100 by 100 and a
            // ratio of 4:3.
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
 * The division is done in floating point, so 1200 by 900 gives about 1.333, and a height of 0
 * gives Infinity or NaN instead of throwing.
 */
private fun NativeAdResponse.ImageSize.getAspectRatio(): Double = width.toDouble() / height

private fun MutableMap<String, Any>.putIfNotBlank(key: String, value: String) {
    // A blank value such as "  " leaves its key out, so the template section for that key renders
    // nothing.
    value.nullIfBlank()?.let { put(key, it) }
}

private fun String.nullIfBlank(): String? {
    return if (isBlank()) null else this
}
