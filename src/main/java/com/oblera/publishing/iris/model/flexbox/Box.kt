package com.oblera.publishing.iris.model.flexbox

import com.oblera.publishing.iris.model.BaseIrisObject
import com.oblera.publishing.iris.model.article.tracking.ComponentViewTracking
import com.oblera.publishing.iris.model.serializer.BoxSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject
import java.util.UUID

/**
 * A flexbox element of a page: its layout, its children and what a tap on it does. The tracking
 * fields and the children are variables so lazily loaded teasers can merge theirs in.
 */
@Serializable(with = BoxSerializer::class)
abstract class Box : BaseIrisObject() {
    abstract val layout: BoxLayout
    abstract var children: List<Box>
    abstract val tapAction: TapAction?
    abstract var clickTracking: JsonObject?
    abstract var impressionTracking: JsonObject?
    abstract val accessibility: Accessibility?
    abstract val requires: List<String>
    abstract val fallbackFor: List<String>
    abstract val componentViewTracking: ComponentViewTracking?

    /** The box that holds this one, set when a layout is rendered. */
    @Transient
    var parent: Box? = null

    /** Tells apart instances that are equal in content, e.g. for impression tracking. */
    @Transient
    val internalId: String = UUID.randomUUID().toString()

    companion object {
        val BOX_LAYOUT_DEFAULT = BoxLayout()
        val CHILDREN_DEFAULT: List<Box> = emptyList()
        val TAP_ACTION_DEFAULT: TapAction? = null
        val CLICK_TRACKING_DEFAULT: JsonObject? = null
        val IMPRESSION_TRACKING_DEFAULT: JsonObject? = null
        val ACCESSIBILITY_DEFAULT: Accessibility? = null
        val REQUIRES_DEFAULT: List<String> = emptyList()
        val FALLBACK_FOR_DEFAULT: List<String> = emptyList()
        val COMPONENT_VIEW_TRACKING_DEFAULT: ComponentViewTracking? = null
    }
}
