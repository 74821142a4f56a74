/*
 * Mounts an ImageView and fills it through Glide. Measuring sizes the view from the aspect ratio
 * alone. Mounting picks one url, builds the fit and corner transformations, and reports the load's
 * start, failure or success to the listener. Unmounting clears the request, so a view Litho reuses
 * starts out empty.
 */
package com.oblera.publishing.flexboxer.litho.spec

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.OnUnmount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.utils.MeasureUtils
import com.oblera.publishing.flexboxer.litho.ImageLoadingListener
import com.oblera.publishing.flexboxer.litho.extensions.FlexboxRoundedCornersTransformation
import com.oblera.publishing.flexboxer.litho.spec.border.BorderInfo
import com.oblera.publishing.iris.model.flexbox.ImageBox

/**
 * An image loaded with Glide: [imageUrl], or the widest of [imageUrls], fitted as [imageFit] and rounded as
 * [borderInfo] says. The height follows [imageAspectRatio] (width over height), 16:9 when unset.
 */
@MountSpec
object GlideImageSpec {

    /** One size of the image; width and height in pixels when known. */
    data class Url(val url: String, val width: Int?, val height: Int?)

    /**
     * Anything but FIT_CENTER, null included, is cropped to fill the view.
     */
    enum class ImageFit { CENTER_CROP, FIT_CENTER }

    /**
     * Width over height, so for an exact width of 1600 px the measured height is 900 px.
     */
    private const val DEFAULT_ASPECT_RATIO = 16f / 9f

    @OnCreateMountContent
    fun onCreateMountContent(context: Context): ImageView = ImageView(context)

    @OnMeasure
    fun onMeasure(
        c: ComponentContext,
        layout: ComponentLayout,
        widthSpec: Int,
        heightSpec: Int,
        size: Size,
        @Prop(optional = true) imageAspectRatio: Float?,
    ) {
        // Takes the ratio as width over height to size the view from the given specs.
        MeasureUtils.measureWithAspectRatio(widthSpec, heightSpec, imageAspectRatio ?: DEFAULT_ASPECT_RATIO, size)
    }

    @OnMount
    fun onMount(
        c: ComponentContext,
        imageView: ImageView,
        @Prop(optional = true) imageUrl: String?,
        @Prop(optional = true) imageUrls: List<Url>?,
        @Prop(optional = true) imageFit: ImageFit?,
        @Prop(optional = true) borderInfo: BorderInfo?,
        @Prop(optional = true) imageBox: ImageBox?,
        @Prop(optional = true) imageLoadingListener: ImageLoadingListener?,
    ) {
        // Lets the calls below run without null checks when no listener was given.
        val listener = imageLoadingListener ?: ImageLoadingListener.Empty
        // imageUrl wins; otherwise the widest entry is used and a missing width counts as 0. For
        // widths 320, null and 1024, the 1024 entry is chosen. An empty or missing list gives
        // null, and Glide then loads nothing.
        val url = imageUrl ?: imageUrls?.maxByOrNull { it.width ?: 0 }?.url
        // Fit comes first and the rounding second, so the corners are cut from the already fitted
        // bitmap.
        val transformations = listOfNotNull<Transformation<android.graphics.Bitmap>>(
            if (imageFit == ImageFit.FIT_CENTER) FitCenter() else CenterCrop(),
            borderInfo?.let { FlexboxRoundedCornersTransformation(it) },
        )
        // Set even when null, which clears a label left on a reused view.
        imageView.contentDescription = imageBox?.accessibility?.label
        listener.onRequestStarted()
        Glide.with(imageView)
            .load(url)
            .transform(*transformations.toTypedArray())
            .listener(object : RequestListener<Drawable> {
                // Returning false leaves Glide to handle the failure as usual, for example by
                // showing an error drawable.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    listener.onError()
                    return false
                }

                // Returning false lets Glide put the drawable into the view itself.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    listener.onSuccess()
                    return false
                }
            })
            .into(imageView)
    }

    @OnUnmount
    fun onUnmount(c: ComponentContext, imageView: ImageView) {
        // Cancels a load still running and releases its image.
        Glide.with(imageView).clear(imageView)
    }
}
