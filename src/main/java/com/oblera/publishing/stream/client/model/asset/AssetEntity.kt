package com.oblera.publishing.stream.client.model.asset

import com.oblera.publishing.stream.client.model.category.CategoryEntity
import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents an asset entity containing various metadata and properties related to a media asset.
 *
 * @property id Unique identifier for the asset.
 * @property title Title of the asset.
 * @property description Description of the asset.
 * @property created Timestamp indicating when the asset was created.
 * @property published Timestamp indicating when the asset was published.
 * @property updated Timestamp indicating when the asset was last updated.
 * @property flightTimes Details related to the flight times of the asset.
 * @property duration Duration of the asset.
 * @property assetType Type of the asset, such as VIDEO or AUDIO.
 * @property streamType Type of the stream, such as VOD.
 * @property articleUrl Optional URL of the related article.
 * @property provider Optional provider information.
 * @property category Category entity associated with the asset.
 * @property images Images related to the asset.
 * @property streamUrls Streaming URLs for the asset.
 * @property streamConfiguration Configuration for streaming the asset.
 * @property additional Additional metadata related to the asset.
 * @property ageLimit Optional age limit for viewing the asset.
 * @property series Series information related to the asset.
 * @property embedded Embedded entities related to the asset.
 * @property aspectRatio Aspect ratio of the asset.
 */
@Serializable
data class AssetEntity(
    val id: Long,
    val title: String,
    val description: String? = null,
    @Contextual val created: LocalDateTime,
    @Contextual val published: LocalDateTime? = null,
    @Contextual val updated: LocalDateTime? = null,
    val flightTimes: FlightTimes? = null,
    val duration: Long = 0L,
    val assetType: AssetType = AssetType.VIDEO,
    val streamType: StreamType = StreamType.VOD,
    val articleUrl: String? = null,
    val provider: String? = null,
    val category: CategoryEntity,
    val images: Images,
    val streamUrls: StreamUrls,
    val streamConfiguration: StreamConfiguration? = null,
    val additional: Additional? = null,
    val ageLimit: Int? = null,
    val series: Series? = null,
    @SerialName("_embedded") val embedded: EmbeddedEntity? = null,
) {
    /**
     * Computed once at construction from the constructor values. It sits outside the primary
     * constructor, so equals, hashCode and copy parameters ignore it.
     */
    val aspectRatio: Float = calculateAspectRatio()

    fun isAudio(): Boolean = assetType == AssetType.AUDIO
    /**
     * Null or any text other than "true" (any case) gives false.
     */
    fun isPodcast(): Boolean = additional?.metadata?.get("isPodcast").toBoolean()
    fun isSecured(): Boolean = streamConfiguration?.properties?.contains("tokenSecured") ?: false
    fun isPodcastTrailer(): Boolean = additional?.metadata?.get("podcast_episodeType") == "trailer"
    /**
     * A non-null additional.access is used as is, even when empty. Only a missing one falls back
     * to the variant mapping.
     */
    val access: Map<String, Boolean>
        get() = additional?.access ?: mapVariantToAccess(additional?.metadata ?: mapOf())
    /**
     * Reads additional.access directly, so a "Subscription" variant mapped to "plus" does not
     * count here.
     */
    fun isPremium(): Boolean = (additional?.access?.get("premium") == true) || (additional?.access?.get("sport") == true) || (additional?.access?.get("plus") == true)
    fun isAFP(): Boolean = category.additional?.metadata?.get("afp")?.value?.toBoolean() == true
    /**
     * Order is settings, then the asset field, then the category.
     */
    fun ageLimit(): Int? = additional?.settings?.ageLimit ?: ageLimit ?: category.ageLimit

    /**
     * A missing key maps to an empty access map.
     */
    private fun mapVariantToAccess(metadata: Map<String, String>): Map<String, Boolean> =
        when (metadata.getOrDefault("1variantType", "")) {
            "Subscription" -> mapOf("plus" to true)
            "Login" -> mapOf("login" to true)
            else -> mapOf()
        }

    // Prefers the last source file's dimensions, then the metadata value, then 16:9.
    private fun calculateAspectRatio(): Float {
        // Float division, so 1920x1080 gives about 1.78. A zero height gives Infinity or NaN,
        // which is treated as null so the next option is used.
        val sourceRatio: Float? = additional?.sourceFiles?.lastOrNull()?.let { file ->
            (file.width.toFloat() / file.height).takeIf { it.isFinite() }
        }
        // Evaluated even when sourceRatio is set. A non-numeric value such as "16:9" gives
        // null.
        val metadataRatio: Float? = additional?.metadata?.get("aspectRatio")?.toFloatOrNull()

        return sourceRatio ?: metadataRatio ?: (16f / 9)
    }
}
