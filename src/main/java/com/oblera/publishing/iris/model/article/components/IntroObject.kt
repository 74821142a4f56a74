/*
 * Models an article intro component as a serializable IrisObject whose content is held in slots,
 * written and read under the serial name intro.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("intro")
class IntroObject(
    val slots: Slots,
    override val internalType: String = TYPE,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    companion object {
        /**
         * Matches the serial name and is the default internalType.
         */
        const val TYPE = "intro"
    }
}
