/*
 * Builds a Glide-backed image component for an image box and wraps it in a row. preModifyInput may
 * replace the tap action with a gallery action and defaults overflow to HIDDEN. In repack, the
 * night-mode flag picks dark URLs where they exist. The aspect ratio comes from the layout first,
 * then from the resolved width and height, then from the largest asset. A border description is
 * attached only when a border width or radius is set, and loading callbacks are forwarded to the
 * listener passed to the constructor.
 */
package com.oblera.publishing.flexboxer.litho.boxer

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.oblera.publishing.daynight.DayNight
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.flexboxer.litho.ImageLoadingListener
import com.oblera.publishing.flexboxer.litho.boxer.imagehack.CarouselImageHack
import com.oblera.publishing.flexboxer.litho.extensions.addClickHandler
import com.oblera.publishing.flexboxer.litho.spec.GlideImage
import com.oblera.publishing.flexboxer.litho.spec.GlideImageSpec
import com.oblera.publishing.flexboxer.litho.spec.border.BorderInfo
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.BoxLayout
import com.oblera.publishing.iris.model.flexbox.ImageAsset
import com.oblera.publishing.iris.model.flexbox.ImageBox
import com.oblera.publishing.iris.model.flexbox.ObjectFit
import com.oblera.publishing.iris.model.flexbox.Overflow
import com.oblera.publishing.iris.model.flexbox.TapAction

internal class ImageBoxer(private val imageLoadingListener: ImageLoadingListener) : Boxer<ImageBox> {

    override fun repack(
        flexboxer: FlexboxerLitho,
        componentContext: ComponentContext,
        input: ImageBox,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, String?) -> Unit,
    ): Component.Builder<*> {
        // pick the dark variant in night mode, falling back to the default one
        val asset: DayNight<ImageAsset> = input.imageAsset
        // The DayNight value must be the ImageAsset itself, otherwise require throws
        // IllegalArgumentException; the smart cast then exposes urls and mqDark.
        require(asset is ImageAsset) {
            "The DayNight type parameter be the same type as object implementing the DayNight interface"
        }
        // The dark asset's URL list is used only in night mode and only when mqDark is non-null;
        // every other case uses the default list.
        val urls = if (isNightMode) asset.mqDark?.urls ?: asset.urls else asset.urls

        val image = GlideImage.create(componentContext)
            .imageAspectRatio(calculateAspectRatio(input))
            .imageUrls(
                urls.map { url ->
                    val dayNightUrl: DayNight<ImageAsset.Url> = url
                    // Each URL is checked the same way; in night mode its dark URL string is used
                    // if present, but width and height always come from the default entry.
                    require(dayNightUrl is ImageAsset.Url) {
                        "The DayNight type parameter be the same type as object implementing the DayNight interface"
                    }
                    GlideImageSpec.Url(
                        url = if (isNightMode) dayNightUrl.mqDark?.url ?: dayNightUrl.url else dayNightUrl.url,
                        width = url.width,
                        height = url.height,
                    )
                }
            )
            .borderInfo(createBorderInfo(input))
            .imageBox(input)
            .imageFit(input.imageStyles?.objectFit?.toImageFit())
            .imageLoadingListener(object : ImageLoadingListener {
                // Each callback is passed on unchanged to the listener given at construction.
                override fun onRequestStarted() {
                    imageLoadingListener.onRequestStarted()
                }

                override fun onSuccess() {
                    imageLoadingListener.onSuccess()
                }

                override fun onError() {
                    imageLoadingListener.onError()
                }
            })
        // The click handler goes on the image itself, not on the wrapping row.
        image.addClickHandler(input, onClick)

        return Row.create(componentContext).child(image)
    }

    /**
     * The tap action is replaced only when a gallery payload is produced; otherwise the action
     * the input had is kept.
     */
    override fun preModifyInput(input: ImageBox): ImageBox {
        val carouselGallerySpec = CarouselImageHack.createTapActionPayload(input)
        // The payload holds the spec's position under "position" and its URL list under "images".
        val tapAction = carouselGallerySpec?.let {
            TapAction(
                type = "tap:gallery",
                payload = mapOf(
                    "position" to carouselGallerySpec.position,
                    "images" to carouselGallerySpec.imageUrls,
                )
            )
        } ?: input.tapAction

        return input.copy(
            layout = modifyOverflow(input.layout),
            tapAction = tapAction,
        )
    }

    /**
     * [BorderInfo] is required only if there is element with [BoxLayout.borderWidth] or
     * [BoxLayout.borderRadius] set. Otherwise it should be null.
     */
    private fun createBorderInfo(input: ImageBox): BorderInfo? =
        with(input.layout) {
            if (borderWidth != null || borderRadius != null) {
                BorderInfo(
                    borderRadius = borderRadius,
                    borderWidth = borderWidth,
                    padding = padding,
                )
            } else {
                null
            }
        }

    private fun ObjectFit?.toImageFit(): GlideImageSpec.ImageFit =
        when (this) {
            // A missing objectFit falls back to CENTER_CROP, the same fit as COVER.
            null -> GlideImageSpec.ImageFit.CENTER_CROP
            ObjectFit.CONTAIN -> GlideImageSpec.ImageFit.FIT_CENTER
            ObjectFit.COVER -> GlideImageSpec.ImageFit.CENTER_CROP
        }

    /**
     * An explicit overflow value is kept; only an unset one becomes HIDDEN.
     */
    private fun modifyOverflow(layout: BoxLayout): BoxLayout =
        layout.copy(
            overflow = layout.overflow ?: Overflow.HIDDEN,
        )

    /**
     * Example: with no aspectRatio, width 300 px and height 150 px give 2.0. If either side is
     * missing or is not in DP or PX, the largest asset decides, and a missing asset dimension
     * counts as 1, so width 800 with no height gives 800.0.
     */
    private fun calculateAspectRatio(input: ImageBox): Float =
        with(input.layout) {
            // if aspect ratio is defined in layout we don't need further calculation
            aspectRatio?.let { return it }

            // we may fallback for defined dimensions
            val width = width?.resolve()
            val height = height?.resolve()
            if (width != null && height != null) return width / height

            // we need to fallback to biggest image asset
            return input.biggestAsset().let { url ->
                (url.width ?: 1).toFloat() / (url.height ?: 1)
            }
        }

    companion object {
        /**
         * Used to rank URLs by size. A missing width or height makes the area 0, so such a URL
         * ranks below any URL with a positive width and height.
         */
        fun ImageAsset.Url.area(): Int =
            (width ?: 0) * (height ?: 0)
    }
}
