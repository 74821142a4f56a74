/*
 * Maps justify-content keywords to constants; in JSON each is its SerialName, e.g. "space-evenly"
 * for SPACE_EVENLY, not the constant name.
 */
package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Flexbox justify-content values. */
@Serializable
enum class Justify {
    @SerialName("flex-start") FLEX_START,
    @SerialName("flex-end") FLEX_END,
    @SerialName("center") CENTER,
    @SerialName("space-between") SPACE_BETWEEN,
    @SerialName("space-around") SPACE_AROUND,
    @SerialName("space-evenly") SPACE_EVENLY,
}
