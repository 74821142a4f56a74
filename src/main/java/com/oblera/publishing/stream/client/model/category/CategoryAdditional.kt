package com.oblera.publishing.stream.client.model.category

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class CategoryAdditional(
    val description: String? = null,
    val shortDescription: String? = null,
    val shortPath: String? = null,
    val images: ImagesCollection? = null,
    val image: String? = null,
    val isImageUploaded: Boolean = false,
    val logo: String? = null,
    val background: String? = null,
    val backgroundColor: String? = null,
    val showPlayerLogo: Boolean = false,
    val playerLogoImage: String? = null,
    val trackingCode: String? = null,
    val showEndPoster: Boolean = false,
    val showComments: Boolean = false,
    val allowAllDevices: Boolean = false,
    val adCampaignId: String? = null,
    val autoPlayNextAsset: Boolean = false,
    val autoPlayNextEmbed: Boolean = false,
    val notificationMailEnabled: Boolean = false,
    val metadata: Map<String, CategoryMetadatumValue>? = null,
)
