package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How an image fills its box. */
@Serializable
enum class ObjectFit {
    @SerialName("cover") COVER,
    @SerialName("contain") CONTAIN,
}
