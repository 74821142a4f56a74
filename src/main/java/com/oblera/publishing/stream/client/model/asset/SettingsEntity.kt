/*
 * Editorial settings of an asset, read by Moshi and kotlinx.serialization under the property
 * names. All twelve fields are nullable, so null stands for a value the service did not give.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class SettingsEntity(
    val isShowAds: Boolean?,
    val isShowEmbed: Boolean?,
    val ageLimit: Int?,
    val isTonoRegistered: Boolean?,
    val createdBy: String?,
    val lastEditedBy: String?,
    val source: Int?,
    val notes: String?,
    val isShowInNewest: Boolean?,
    val isLoopGeneratorEnabled: Boolean?,
    val escenicId: String?,
    val startIndexPoint: Int?,
)
