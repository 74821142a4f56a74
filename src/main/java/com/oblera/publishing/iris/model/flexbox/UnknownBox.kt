/*
 * Declares the box for a type this app has no class for. It adds optional type and subtype
 * strings, null when absent, to the nine Box fields, which default to the Box companion constants.
 * Every field has a default, so decoding needs none, and only layout goes through
 * BoxLayoutSerializer.
 */
package com.oblera.publishing.iris.model.flexbox

import com.oblera.publishing.iris.model.article.tracking.ComponentViewTracking
import com.oblera.publishing.iris.model.serializer.BoxLayoutSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** A box of a type this app does not know; it shows its children only. */
@Serializable
@SerialName(UnknownBox.TYPE)
data class UnknownBox(
    val type: String? = null,
    val subtype: String? = null,
    @Serializable(with = BoxLayoutSerializer::class)
    override val layout: BoxLayout = BOX_LAYOUT_DEFAULT,
    override var children: List<Box> = CHILDREN_DEFAULT,
    override val tapAction: TapAction? = TAP_ACTION_DEFAULT,
    override var clickTracking: JsonObject? = CLICK_TRACKING_DEFAULT,
    override var impressionTracking: JsonObject? = IMPRESSION_TRACKING_DEFAULT,
    override val accessibility: Accessibility? = ACCESSIBILITY_DEFAULT,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
    override val componentViewTracking: ComponentViewTracking? = COMPONENT_VIEW_TRACKING_DEFAULT,
) : Box() {
    /**
     * Must be const so the SerialName annotation can read it; "unknown" tags this box itself in
     * JSON, apart from the type field it stores.
     */
    companion object {
        const val TYPE = "unknown"
    }
}
