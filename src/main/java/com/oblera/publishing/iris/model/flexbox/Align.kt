/*
 * Maps each alignment keyword to a constant; JSON reads and writes the SerialName string, e.g.
 * "flex-start" for FLEX_START.
 */
package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Flexbox align-items, align-self and align-content values. */
@Serializable
enum class Align {
    @SerialName("auto") AUTO,
    @SerialName("flex-start") FLEX_START,
    @SerialName("flex-end") FLEX_END,
    @SerialName("center") CENTER,
    @SerialName("stretch") STRETCH,
    @SerialName("baseline") BASELINE,
}
