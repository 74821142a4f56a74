/*
 * One serializable group of videos; an absent videos field decodes as an empty list.
 */
package com.oblera.publishing.stream.client.model.related

import com.oblera.publishing.stream.client.model.asset.AssetEntity
import kotlinx.serialization.Serializable

@Serializable
data class Section(
    val videos: List<AssetEntity> = emptyList()
)
