/*
 * Declares the follow button. follow is required, the two StyleVariants default to all-null
 * colors, and the nine Box fields default to the Box companion constants. followButtonState is
 * Transient, so JSON never carries it and each decoded box starts as not following. Because it is
 * declared in the body, it is left out of equals, hashCode and copy, so a copy starts from that
 * default again.
 */
package com.oblera.publishing.iris.model.flexbox

import com.oblera.publishing.iris.model.article.tracking.ComponentViewTracking
import com.oblera.publishing.iris.model.serializer.BoxLayoutSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject

/** A button that follows a tag, story or author. */
@Serializable
@SerialName(FollowButtonBox.TYPE)
data class FollowButtonBox(
    val follow: Follow,
    val selectedStyle: StyleVariant = StyleVariant(),
    val unselectedStyle: StyleVariant = StyleVariant(),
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
    /** The reader's follow of [follow], set by the screen (`FollowButtonUpdater`) as the follows change. */
    @Transient
    var followButtonState: FollowButtonState = FollowButtonState(following = false)

    /**
     * Must be const so the SerialName annotation can read it; "followButton" tags this box in
     * JSON.
     */
    companion object {
        const val TYPE = "followButton"
    }
}
