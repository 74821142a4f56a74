package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.ClientProperties
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass

/**
 * Represents a bundle component.
 *
 * @property theme The theme applicable for this bundle.
 * @property clientProperties Client properties.
 * @property items Inner items within this bundle.
 */
@JsonClass(generateAdapter = true)
public data class BundleObject(
    public val theme: String?,
    public val clientProperties: ClientProperties?,
    public val items: List<IrisObject> = emptyList(),
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject(TYPE, requires, fallbackFor) {
    /**
     * TYPE is passed to IrisObject as this component's type. Absent items, requires and
     * fallbackFor get the defaults above.
     */
    public companion object Companion {
        public const val TYPE: String = "bundle"
    }
}
