/*
 * Declares the video box. videoAsset is required; imageAsset, subtype, startMode and provider are
 * null when absent, and isLooped and isAutoPlay default to false. imageAsset is the ImageAsset
 * type from the model package, not the flexbox ImageAsset of the same name. The nine Box fields
 * default to the Box companion constants, and only layout uses a custom serializer.
 */
package com.oblera.publishing.iris.model.flexbox

import com.oblera.publishing.iris.model.ImageAsset
import com.oblera.publishing.iris.model.article.components.VideoObject
import com.oblera.publishing.iris.model.video.VideoAsset
import com.oblera.publishing.iris.model.article.tracking.ComponentViewTracking
import com.oblera.publishing.iris.model.serializer.BoxLayoutSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** A video or podcast episode with its asset from the video platform. */
@Serializable
@SerialName(VideoBox.TYPE)
data class VideoBox(
    val videoAsset: VideoAsset,
    val imageAsset: ImageAsset? = null,
    val subtype: String? = null,
    val startMode: String? = null,
    val provider: VideoObject.Provider? = null,
    val isLooped: Boolean = false,
    val isAutoPlay: Boolean = false,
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
     * Must be const because the class's SerialName reads it; "video" tags this box in JSON.
     */
    companion object {
        const val TYPE = "video"
    }
}
