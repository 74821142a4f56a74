/*
 * Declares a serializable article component that holds a required newsroom, optional content,
 * article and publisher identifiers and optional info text, tagged with a single type string.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The same TYPE constant names the serialized subtype and is the default internalType, so the two
 * match unless a caller passes another internalType.
 */
@SerialName(CommentObject.TYPE)
@Serializable
public class CommentObject(
    public val contentId: String? = null,
    public val articleId: String? = null,
    public val newsroom: String,
    public val contentPublisher: String? = null,
    public val infoText: Text? = null,
    override val internalType: String = TYPE,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {

    public companion object {
        /**
         * This must be a const so the SerialName annotation can use it as an argument.
         */
        public const val TYPE = "core-comments"
    }
}
