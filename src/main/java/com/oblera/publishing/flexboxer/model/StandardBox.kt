/*
 * Describes a plain container node whose type tag is always "box". Every constructor argument goes
 * straight to the Box base, so StandardBox holds no state beyond the overridden properties.
 */
package com.oblera.publishing.flexboxer.model

import com.oblera.publishing.flexboxer.model.general.Accessibility
import com.oblera.publishing.flexboxer.model.general.TapAction

/**
 * As a data class, equality and copy() cover all eight properties, and any omitted argument takes
 * the shared default constant.
 */
data class StandardBox(
    override val layout: BoxLayout = BOX_LAYOUT_DEFAULT,
    override val children: List<Box> = CHILDREN_DEFAULT,
    override val tapAction: TapAction? = TAP_ACTION_DEFAULT,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
    override val clickTracking: Map<String, Any>? = CLICK_TRACKING_DEFAULT,
    override val impressionTracking: Map<String, Any>? = IMPRESSION_TRACKING_DEFAULT,
    override val accessibility: Accessibility? = ACCESSIBILITY_DEFAULT
) : Box(
    type = "box", layout = layout, children = children, requires = requires, fallbackFor = fallbackFor, tapAction = tapAction, clickTracking = clickTracking, impressionTracking = impressionTracking, accessibility = accessibility
)
