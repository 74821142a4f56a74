/*
 * Supplies the pages of a ViewPager gallery, one zoomable GestureImageView per asset, and reports
 * whether a page is zoomed in past its starting zoom. Each page view is tagged with its position
 * as a string, and isImageZoomedIn uses that tag to find the view again in the parent pager. When
 * a page's gesture state resets, its zoom is stored in initialZooms under its position, and
 * isImageZoomedIn compares the live zoom against that stored value.
 */
package com.oblera.gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.State
import com.alexvasilkov.gestures.views.GestureImageView
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderSource
import com.oblera.publishing.hermes.ui.common.model.GalleryImageAsset

class GalleryPagerAdapter(
    private val context: Context,
    private val parentViewPager: ViewPager,
    private val imageLoader: ImageLoader,
    private val mediaAssets: List<GalleryImageAsset>
) : PagerAdapter() {

    /**
     * Holds the position the pager last made primary.
     */
    private var currentPosition = 0
    /**
     * Holds the zoom each page had at its last state reset, keyed by position. destroyItem leaves
     * the entries in place, and a re-created page overwrites its entry at its next reset.
     */
    private val initialZooms = mutableMapOf<Int, Float>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoView = createPhotoView(mediaAssets[position], position)
        container.addView(photoView)
        return photoView
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        if (currentPosition != position) {
            currentPosition = position
        }
    }

    /**
     * instantiateItem returns the view itself as the page object, so an equality check is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = mediaAssets.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence {
        // With 3 assets, page 0 formats gallery_count with 1 and 3. A single image gets an empty
        // title.
        return if (count > 1) {
            context.getString(R.string.gallery_count, position + 1, count)
        } else {
            ""
        }
    }

    private fun createPhotoView(image: GalleryImageAsset, position: Int): View {
        val imageView = GestureImageView(context).apply {
            transitionName = "image$position"
            tag = position.toString()
            val controller = getController()
            // Ties the view's gestures to the paging of the parent pager.
            controller.enableScrollInViewPager(parentViewPager)
        }

        imageLoader.loadImage(imageView, ImageLoaderSource(image.imageUrl))

        imageView.getController().addOnStateChangeListener(object: GestureController.OnStateChangeListener {
            override fun onStateChanged(state: State?) {
                // No-Op
            }

            override fun onStateReset(oldState: State?, newState: State?) {
                // A null state records 0, so any positive live zoom then counts as zoomed in.
                initialZooms[position] = newState?.zoom ?: 0f
            }

        })

        return imageView

    }

    fun isImageZoomedIn(position: Int): Boolean {
        // The view is found by its string tag. If the page is not attached, both zooms fall back
        // to 1, and 1 > 1 gives false. A found view at zoom 2 with a stored 1 gives true.
        val imageView = parentViewPager.findViewWithTag<GestureImageView>(position.toString())
        val controller = imageView?.controller
        val currentZoom = controller?.state?.zoom ?: 1f
        return currentZoom > (initialZooms[position] ?: 1f)
    }
}
