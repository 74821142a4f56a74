/*
 * Models a box tagged "bundle" that carries a subtype string and its own list of item boxes. Each
 * shared Box property defaults to the matching constant on Box.
 */
package com.oblera.publishing.flexboxer.model

import com.oblera.publishing.flexboxer.model.general.Accessibility
import com.oblera.publishing.flexboxer.model.general.TapAction

/**
 * Only the type tag, requires and fallbackFor reach the Box constructor, and they are passed by
 * name; the other Box properties come from the overrides here.
 */
data class BundleBox(
    override val layout: BoxLayout = Box.BOX_LAYOUT_DEFAULT,
    override val children: List<Box> = Box.CHILDREN_DEFAULT,
    override val tapAction: TapAction? = Box.TAP_ACTION_DEFAULT,
    override val requires: List<String> = Box.REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = Box.FALLBACK_FOR_DEFAULT,
    override val clickTracking: Map<String, Any>? = Box.CLICK_TRACKING_DEFAULT,
    override val impressionTracking: Map<String, Any>? = Box.IMPRESSION_TRACKING_DEFAULT,
    override val accessibility: Accessibility? = Box.ACCESSIBILITY_DEFAULT,
    val subtype: String,
    val items: List<Box>
) : Box(
    "bundle",
    requires = requires,
    fallbackFor = fallbackFor
)
