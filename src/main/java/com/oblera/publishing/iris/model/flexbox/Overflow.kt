package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether a box clips its children. */
@Serializable
enum class Overflow {
    @SerialName("visible") VISIBLE,
    @SerialName("hidden") HIDDEN,
}
