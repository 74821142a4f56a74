/*
 * Declares the image box. imageAsset is required, while imageStyles is optional; when it or its
 * objectFit is null, no fit is given, and fullscreenable defaults to false. The nine Box fields
 * default to the Box companion constants, and only layout uses BoxLayoutSerializer.
 */
package com.oblera.publishing.iris.model.flexbox

import com.oblera.publishing.iris.model.article.tracking.ComponentViewTracking
import com.oblera.publishing.iris.model.serializer.BoxLayoutSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** An image. */
@Serializable
@SerialName(ImageBox.TYPE)
data class ImageBox(
    val imageAsset: ImageAsset,
    val imageStyles: ImageStyles? = null,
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
    /** How the image fills its box. */
    @Serializable
    data class ImageStyles(
        val objectFit: ObjectFit? = null,
        val fullscreenable: Boolean = false,
    ) {
        /** Whether a tap opens the image, with the images around it, in the full-screen gallery. */
        fun isFullscreenableHackForHermes(): Boolean = fullscreenable
    }

    /**
     * Must be const because the class's SerialName reads it; "image" tags this box in JSON.
     */
    companion object {
        const val TYPE = "image"
    }
}
