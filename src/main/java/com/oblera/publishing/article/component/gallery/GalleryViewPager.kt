/*
 * A ViewPager whose height follows the aspect ratio of the image size given to it, capped at a
 * fraction of the navigation host's height. setImageSize() must be called before measuring. The
 * resulting size is then laid onto every child page so each page fills the pager.
 */
package com.oblera.publishing.article.component.gallery

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.oblera.publishing.article.R

class GalleryViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0

    fun setImageSize(width: Int, height: Int) {
        this.imageWidth = width
        this.imageHeight = height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Example: a 1600×900 image in a pager 1080 pixels wide gives a ratio of about 1.78 and a
        // height of 607. If the host is 2000 high and the resource fraction is 0.5, the cap of
        // 1000 is not reached, so 607 is used.
        val galleryHeight = calculateViewPagerSize(imageWidth, imageHeight, measuredWidth)
        setMeasuredDimension(measuredWidth, galleryHeight)
        updateChildren(measuredWidth, galleryHeight)
    }

    private fun updateChildren(width: Int, height: Int) {
        repeat(childCount) { index ->
            with(getChildAt(index)) {
                layout(0, 0, width, height)
            }
        }
    }

    private fun calculateViewPagerSize(
        imageWidth: Int,
        imageHeight: Int,
        containerWidth: Int
    ): Int {
        val ratio: Float = imageWidth.toFloat() / imageHeight.toFloat()
        val heightBasedOnImageRatio = (containerWidth / ratio).toInt()
        val maxContentHeight = (contentHeight * expectedContentPercentage).toInt()

        return if (heightBasedOnImageRatio > maxContentHeight) {
            maxContentHeight
        } else {
            heightBasedOnImageRatio
        }
    }

    /**
     * Reads the fraction from a float resource each time it is needed.
     */
    private val expectedContentPercentage: Float
        get() = TypedValue()
            .also { resources.getValue(R.dimen.gallery_image_height_percentage, it, true) }
            .float

    /**
     * Assumes the view's context is an Activity that holds the navigation host view.
     */
    private val contentHeight: Int
        get() = (context as Activity).findViewById<View>(R.id.nav_host_fragment).height
}
