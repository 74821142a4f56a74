/*
 * Serializable media asset model whose derived flags read its metadata map, stream configuration
 * properties, access map and section chain, recomputing them on every call. Access falls back to a
 * mapping from the metadata variant type when no explicit map was given.
 */
package com.oblera.publishing.iris.model.video

import com.oblera.publishing.iris.model.Tag
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class VideoAsset(
    val id: Long,
    val title: String? = null,
    val duration: Int = 0,
    val streamType: String? = null,
    val assetType: String? = null,
    val streamUrls: StreamUrls,
    val streamConfiguration: StreamConfiguration? = null,
    val section: VideoSection? = null,
    val sourceFiles: List<SourceFile> = listOf(),
    var metadata: Map<String, String> = mapOf(),
    var tags: List<Tag> = listOf(),
    val showAds: Boolean? = null,
    val nextAssetId: String? = null,
    val flightTimes: FlightTimes? = null,
    val ageLimit: Int? = null,
    val series: Series? = null,
    val subtitles: List<SubtitleEntity> = listOf(),
    internal val access: Map<String, Boolean>? = null,
) {
    // Without an explicit access map, access is derived from the variant type in the metadata.
    fun getAccess(): Map<String, Boolean> = access ?: mapVariantToAccess(metadata)

    /**
     * True only when the stream configuration's properties contain "tokenSecured"; a missing
     * configuration or properties gives false.
     */
    val isTokenSecured: Boolean
        get() = containsProperty("tokenSecured")

    /**
     * String.toBoolean accepts only "true" in any case, so values like "1" or "yes" give false.
     */
    val isPodcast: Boolean
        get() = metadata["isPodcast"]?.toBoolean() ?: false

    private fun containsProperty(property: String): Boolean = streamConfiguration?.properties?.contains(property) ?: false

    val isAFP: Boolean
        get() = section?.metadata?.get("afp")?.toBoolean() ?: false

    val isAudio: Boolean
        get() = assetType?.lowercase(Locale.ROOT) == "audio"

    fun isPremium(): Boolean {
        // Reads only the explicit access map, not the getAccess fallback, so a "Subscription"
        // variant without an access map gives false here while getAccess reports plus.
        return access?.let {
            it["premium"] == true ||
                it["sport"] == true ||
                it["plus"] == true
        } ?: false
    }

    fun getAspectRatio(): Float? =
        listOf(
            metadata["aspectRatio"]?.toFloatOrNull(),
            sourceFiles.maxByOrNull { it.height }?.let {
                // Metadata "aspectRatio" wins when it parses as a float. Otherwise the tallest
                // source file gives width over height, e.g. 1920x1080 gives about 1.78; a zero height
                // gives null.
                it.width.div(it.height.toFloat()).takeIf { ratio -> ratio.isFinite() }
            },
        ).firstOrNull { it != null }

    /**
     * The 360p preview wins over the generic one; null when neither key exists.
     */
    fun getPreviewUrl(): String? = metadata["preview_360p"] ?: metadata["preview"]

    private fun mapVariantToAccess(metadata: Map<String, String>): Map<String, Boolean> {
        // A missing key yields an empty string, which falls to the empty map; matching is
        // case-sensitive.
        val variantType = metadata.getOrDefault("1variantType", "")
        return when (variantType) {
            "Subscription" -> mapOf("plus" to true)
            "Login" -> mapOf("login" to true)
            else -> mapOf()
        }
    }

    val isWatchtimeEnabled: Boolean
        get() {
            var current: VideoSection? = section
            // Climbs from the asset's section through parent links, and the nearest section
            // holding the key decides, e.g. a child "false" overrides a parent "true". Any present
            // value stops the walk, since toBoolean never returns null.
            while (current != null) {
                current.metadata?.get("isWatchtimeEnabled")?.toBoolean()?.let {
                    return it
                }
                current = current.parent
            }
            return false
        }
}
