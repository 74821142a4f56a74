/*
 * Comment button component with no fields of its own, selected during polymorphic decoding by its
 * serial name.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(CommentButtonObject.TYPE)
class CommentButtonObject(
    override val internalType: String = TYPE,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT
) : IrisObject() {
    companion object {
        /**
         * Used as serial name and internalType default; changing it changes the type value
         * expected in serialized data.
         */
        const val TYPE = "comment_button"
    }
}
