/*
 * Models a box tagged "image" that carries one ImageAsset. Every shared Box property defaults to
 * the matching constant on Box and is passed on to the Box constructor.
 */
package com.oblera.publishing.flexboxer.model

import com.oblera.publishing.flexboxer.model.general.Accessibility
import com.oblera.publishing.flexboxer.model.general.TapAction

/**
 * Arguments to Box are positional, so the order here is the order Box receives them in; tapAction
 * comes after fallbackFor, not third as in this class's parameter list.
 */
data class ImageBox(
    override val layout: BoxLayout = Box.BOX_LAYOUT_DEFAULT,
    override val children: List<Box> = Box.CHILDREN_DEFAULT,
    override val tapAction: TapAction? = Box.TAP_ACTION_DEFAULT,
    override val requires: List<String> = Box.REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = Box.FALLBACK_FOR_DEFAULT,
    override val clickTracking: Map<String, Any>? = Box.CLICK_TRACKING_DEFAULT,
    override val impressionTracking: Map<String, Any>? = Box.IMPRESSION_TRACKING_DEFAULT,
    override val accessibility: Accessibility? = Box.ACCESSIBILITY_DEFAULT,
    val imageAsset: ImageAsset
) : Box(
    "image",
    layout,
    children,
    requires,
    fallbackFor,
    tapAction,
    clickTracking,
    impressionTracking,
    accessibility
)
