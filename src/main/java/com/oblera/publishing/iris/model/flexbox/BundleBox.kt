/*
 * Models a box serialized under the name "bundle", holding the shared Box properties plus a
 * subtype string and its own list of item boxes; layout goes through BoxLayoutSerializer and
 * absent fields take shared defaults.
 */
package com.oblera.publishing.iris.model.flexbox

import com.oblera.publishing.iris.model.article.tracking.ComponentViewTracking
import com.oblera.publishing.iris.model.serializer.BoxLayoutSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * subtype and items have no defaults, so decoding fails when either is missing.
 */
@Serializable
@SerialName(BundleBox.TYPE)
data class BundleBox(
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
    val subtype: String,
    val items: List<Box>
) : Box() {
    companion object {
        const val TYPE = "bundle"
    }
}
