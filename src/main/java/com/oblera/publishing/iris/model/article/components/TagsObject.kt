/*
 * Empty component under the type name "tags".
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Passes fixed values to IrisObject's constructor, so requires and fallbackFor stay empty lists.
 */
@Serializable
@SerialName(TagsObject.TYPE)
@JsonClass(generateAdapter = true)
class TagsObject : IrisObject(TYPE, REQUIRES_DEFAULT, FALLBACK_FOR_DEFAULT) {
    companion object {
        const val TYPE = "tags"
    }
}
