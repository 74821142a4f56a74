/*
 * Shows each ImageAsset as a zoomable page in a ViewPager. instantiateItem builds one
 * GestureImageView per position, adds it to the container and returns that view as the page key.
 * This is why isViewFromObject compares the view with the key by equality, and why destroyItem
 * casts the key back to a View before removing it. Each image is fetched through ImageLoader from
 * its URL, and page titles give a one-based index and the total.
 */
package com.oblera.publishing.hermes.feature.gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.views.GestureImageView
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

class GalleryPagerAdapter(
    private val context: Context,
    private val parentViewPager: ViewPager,
    private val imageLoader: ImageLoader,
    private val mediaAssets: List<ImageAsset>
) : PagerAdapter() {

    private var currentPosition: Int = 0

    override fun getCount(): Int {
        return mediaAssets.size
    }

    /**
     * position lies in 0 until count. An index outside that range makes the list lookup throw.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = mediaAssets[position]
        val imageView = createPhotoView(image, position)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val imageView = obj as View
        container.removeView(imageView)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        if(currentPosition != position)
            currentPosition = position
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getPageTitle(position: Int): CharSequence {
        // For example, position 2 in a list of 5 assets passes 3 and 5 to the gallery_count
        // string.
        return context.getString(R.string.gallery_count, position + 1, count)
    }

    private fun createPhotoView(image: ImageAsset, position: Int): View {
        val imageView = GestureImageView(context)
        // Both values come from the page position, so page 0 gets the transition name "image0" and
        // the tag "0".
        imageView.transitionName = "image${position}"
        imageView.tag = position.toString()

        // GestureViews hands horizontal drags to the parent pager when the image cannot scroll
        // further, so swiping between pages still works.
        imageView.controller.enableScrollInViewPager(parentViewPager)

        imageLoader
            .load(image.imageUrl)
            .into(imageView)

        return imageView
    }
}
