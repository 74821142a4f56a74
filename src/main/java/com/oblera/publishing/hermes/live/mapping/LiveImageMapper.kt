/*
 * Maps an image component to a flow that emits one ImageComponentData. It picks an image URL,
 * turns a blank caption into an empty one, prefixes a non-blank byline with "Foto: ", and joins
 * both into a single caption line. Any other component yields null.
 */
package com.oblera.publishing.hermes.live.mapping

import com.oblera.publishing.hermes.live.LiveImageSelectionStrategy
import com.oblera.publishing.hermes.live.api.model.Component
import com.oblera.publishing.hermes.live.api.model.ImageUrl
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.ImageComponentData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class LiveImageMapper @Inject constructor(
    private val liveImageSelectionStrategy: LiveImageSelectionStrategy,
) : LiveMapper {

    override fun map(
        component: Component,
        theme: Any?,
        messageId: Int,
        index: Int,
    ): Flow<ComponentData>? = when (component) {
        is Component.Image -> {
            // Caption and byline are each computed twice below, once on their own and once for the
            // combined text; both computations give identical results.
            val url = component.getBestImageUrl()
            flowOf(
                ImageComponentData(
                    caption = component.caption?.value.toValidatedCaption(),
                    byline = component.byline?.title.toBylineWithPhotoPrefix(),
                    captionWithBylineFormatted = formatCaptionWithByline(
                        caption = component.caption?.value.toValidatedCaption(),
                        formattedByline = component.byline?.title.toBylineWithPhotoPrefix(),
                    ),
                    url = url.url,
                ),
            )
        }

        else -> null
    }

    /**
     * Null or whitespace-only captions become an empty string, so later checks only need to test
     * the length.
     */
    private fun String?.toValidatedCaption() = if (this.isNullOrBlank()) {
        ""
    } else {
        this
    }

    /**
     * For example, a byline title "Staff" becomes "Foto: Staff", and a blank title becomes an
     * empty string.
     */
    private fun String?.toBylineWithPhotoPrefix() = if (this.isNullOrBlank()) {
        ""
    } else {
        "Foto: ${this}"
    }

    /**
     * Joins with one space when both parts exist, e.g. "Crowd" and "Foto: Staff" give "Crowd Foto:
     * Staff". Either part alone is returned unchanged.
     */
    private fun formatCaptionWithByline(
        caption: String,
        formattedByline: String,
    ) = if ((caption.length) > 0 && (formattedByline.length > 0)) {
        "$caption $formattedByline"
    } else if (formattedByline.length > 0) {
        formattedByline
    } else if (caption.length > 0) {
        caption
    } else {
        ""
    }

    private companion object {
        @Deprecated(message = "should be taken from inner composable")
        const val IMAGE_WIDTH = 1080f
    }

    /**
     * A single URL without a width is copied with width 1080 before use; every other list,
     * including an empty one, goes to the selection strategy. The size check runs first, so
     * first() is never called on an empty list.
     */
    private fun Component.Image.getBestImageUrl(): ImageUrl = if ((imageAsset.urls.size == 1) && (imageAsset.urls.first().width == null)) {
        imageAsset.urls.first().copy(
            width = IMAGE_WIDTH,
        )
    } else {
        liveImageSelectionStrategy(imageAsset.urls)
    }
}
