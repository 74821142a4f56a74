/*
 * Describes a running head component with optional primary and dark section colour strings; it
 * registers as IrisObject type "runningHead", and requires and fallbackFor default to IrisObject
 * constants.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RunningHeadObject(
    val primarySectionTextColor: String?,
    val primarySectionBgColor: String?,
    val darkSectionBgColor: String?,
    override val requires: List<String> = IrisObject.REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = IrisObject.FALLBACK_FOR_DEFAULT
) : IrisObject(
    TYPE,
    requires,
    fallbackFor
) {

    companion object {
        const val TYPE = "runningHead"
    }
}
