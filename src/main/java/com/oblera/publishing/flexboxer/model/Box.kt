/*
 * Every front-page box passes its own type string, and a subclass overrides only the properties it
 * reads, such as UrlBox overriding layout. The companion's defaults are public so that subclass
 * constructors can use the same values as this base.
 */
package com.oblera.publishing.flexboxer.model

import com.oblera.publishing.flexboxer.model.general.Accessibility
import com.oblera.publishing.flexboxer.model.general.TapAction

/**
 * A front-page box: its [type] picks the subclass when parsing; children are laid out by [layout].
 */
abstract class Box(
    val type: String,
    open val layout: BoxLayout = BOX_LAYOUT_DEFAULT,
    open val children: List<Box> = CHILDREN_DEFAULT,
    open val requires: List<String> = REQUIRES_DEFAULT,
    open val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
    open val tapAction: TapAction? = TAP_ACTION_DEFAULT,
    open val clickTracking: Map<String, Any>? = CLICK_TRACKING_DEFAULT,
    open val impressionTracking: Map<String, Any>? = IMPRESSION_TRACKING_DEFAULT,
    open val accessibility: Accessibility? = ACCESSIBILITY_DEFAULT,
) {
    /**
     * Lists default to empty and never to null; the tap action, tracking maps and accessibility
     * default to null. One BoxLayout instance is shared by every box that has no layout of its
     * own.
     */
    companion object {
        val BOX_LAYOUT_DEFAULT = BoxLayout()
        val CHILDREN_DEFAULT = emptyList<Box>()
        val REQUIRES_DEFAULT = emptyList<String>()
        val FALLBACK_FOR_DEFAULT = emptyList<String>()
        val TAP_ACTION_DEFAULT: TapAction? = null
        val CLICK_TRACKING_DEFAULT: Map<String, Any>? = null
        val IMPRESSION_TRACKING_DEFAULT: Map<String, Any>? = null
        val ACCESSIBILITY_DEFAULT: Accessibility? = null
    }
}
