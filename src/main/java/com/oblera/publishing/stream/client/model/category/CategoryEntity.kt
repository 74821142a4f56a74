package com.oblera.publishing.stream.client.model.category

import com.oblera.publishing.stream.client.model.AssetLead
import com.oblera.publishing.stream.client.model.HalLinks
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A Stream category: a show, a podcast or a series. lastAsset names its newest asset; assets holds its assets
 * where the request asked for them.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class CategoryEntity(
    val id: Long,
    val title: String,
    val additional: CategoryAdditional? = null,
    val lastAsset: AssetLead? = null,
    val stats: String? = null,
    val parentId: Long,
    val order: Long? = null,
    val ageLimit: Int? = null,
    val showCategory: Boolean = false,
    val isSeries: Boolean = false,
    val assets: List<AssetEntity> = emptyList(),
    @Json(name = "_links") @SerialName("_links") val links: HalLinks? = null,
)
