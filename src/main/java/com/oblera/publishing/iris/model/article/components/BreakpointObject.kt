/*
 * Article component with no data beyond the IrisObject overrides, chosen during polymorphic
 * decoding by its serial name.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(BreakpointObject.TYPE)
class BreakpointObject(
    override val internalType: String = TYPE,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    companion object {
        /**
         * Serves as both serial name and internalType default, so the two match unless a caller
         * passes another internalType.
         */
        const val TYPE = "breakpoint"
    }
}
