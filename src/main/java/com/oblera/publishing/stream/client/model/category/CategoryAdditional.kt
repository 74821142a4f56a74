/*
 * Extra fields of a category, read by both JSON libraries. When the JSON leaves them out, the
 * flags default to false, images to an empty ImagesCollection and metadata to an empty map. The
 * nullable strings have no defaults. Each metadata entry maps a name to a CategoryMetadatumValue.
 */
package com.oblera.publishing.stream.client.model.category

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class CategoryAdditional(
    val description: String?,
    val shortDescription: String?,
    val shortPath: String?,
    val images: ImagesCollection = ImagesCollection(),
    val image: String?,
    val isImageUploaded: Boolean = false,
    val logo: String?,
    val background: String?,
    val backgroundColor: String?,
    val showPlayerLogo: Boolean = false,
    val playerLogoImage: String?,
    val trackingCode: String?,
    val showEndPoster: Boolean = false,
    val showComments: Boolean = false,
    val allowAllDevices: Boolean = false,
    val adCampaignId: String?,
    val autoPlayNextAsset: Boolean = false,
    val autoPlayNextEmbed: Boolean = false,
    val notificationMailEnabled: Boolean = false,
    val metadata: Map<String, CategoryMetadatumValue> = emptyMap(),
)
