/*
 * Models an article teaser component that a Moshi adapter generated at build time reads from and
 * writes to JSON. Content fields are nullable, so missing keys become null. requires and
 * fallbackFor fall back to defaults and go to IrisObject with the fixed type tag.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Changes
import com.oblera.publishing.iris.model.Target
import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.Access
import com.oblera.publishing.iris.model.article.ClientProperties
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass

/**
 * layout stays a constructor property despite its deprecation, so it is still read and written
 * alongside subtype.
 */
@JsonClass(generateAdapter = true)
data class TeaserObject(
    val subtype: String?,

    @Deprecated(message = "This shouldn't be used, select subtype", replaceWith = ReplaceWith("subtype"))
    val layout: String?,
    val title: Text?,
    val text: Text?,
    val label: Text?,
    val timestamp: String?,
    val target: Target?,
    val clientProperties: ClientProperties?,
    val theme: String?,
    val image: ImageObject?,
    val changes: Changes?,
    val access: Access?,
    val kicker: Text?,
    val standfirst: Text?,
    val customProperties: CustomAboProperties?,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT
) : IrisObject(TYPE, requires, fallbackFor) {
    /**
     * TYPE is the tag every instance passes to IrisObject.
     */
    companion object { const val TYPE = "teaser" }

    /**
     * Flags default to false and sourceId to null, but frontPageCardSize has no default, so Kotlin
     * callers must always pass it, possibly as null.
     */
    data class CustomAboProperties(
        val darkSkin: Boolean = false,
        val breaking: Boolean = false,
        val feature: Boolean = false,
        val frontPageCardSize: String?,
        val sourceId: String? = null
    )
}
