/*
 * Maps flex-wrap keywords to constants; in JSON NO_WRAP is written "nowrap", without a separator.
 */
package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Flexbox flex-wrap values. */
@Serializable
enum class FlexWrap {
    @SerialName("nowrap") NO_WRAP,
    @SerialName("wrap") WRAP,
    @SerialName("wrap-reverse") WRAP_REVERSE,
}
