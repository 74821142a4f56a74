/*
 * Maps flex-direction keywords to constants; JSON carries the SerialName string, e.g.
 * "row-reverse" for ROW_REVERSE.
 */
package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Flexbox flex-direction values. */
@Serializable
enum class FlexDirection {
    @SerialName("row") ROW,
    @SerialName("row-reverse") ROW_REVERSE,
    @SerialName("column") COLUMN,
    @SerialName("column-reverse") COLUMN_REVERSE,
}
