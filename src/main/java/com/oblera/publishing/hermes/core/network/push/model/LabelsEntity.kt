package com.oblera.publishing.hermes.core.network.push.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Labels that target pushes, such as the regions of local news. */
@Serializable
data class LabelsEntity(
    @SerialName("localnews:region") val localNewsRegions: List<String>,
)
