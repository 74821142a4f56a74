package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecirculationObject(
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject(
    type = TYPE,
    requires = requires,
    fallbackFor = fallbackFor
) {
   companion object {
       /**
        * Passed to IrisObject as the type; absent requires and fallbackFor take their defaults.
        */
       const val TYPE = "recirculation"
   }
}
