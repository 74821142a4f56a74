/*
 * Defines a deprecated serializable "group" component holding a subtype, layout and nested
 * components, with IrisObject's fields defaulted.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated("Replaced by IntroObject")
@Serializable
@SerialName("group")
public class GroupObject(
    public val subtype: String,
    public val layout: String,
    public val components: Components,
    override val internalType: String = TYPE,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    public companion object {
        /**
         * Matches the SerialName and is the default internalType, so these agree unless a caller
         * passes another internalType.
         */
        public const val TYPE: String = "group"
    }
}
