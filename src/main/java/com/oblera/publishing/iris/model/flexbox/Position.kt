package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a box is placed: in the flow or against its parent. */
@Serializable
enum class Position {
    @SerialName("relative") RELATIVE,
    @SerialName("absolute") ABSOLUTE,
}
