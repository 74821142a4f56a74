/*
 * Feeds a ViewPager one center-cropped ImageView per gallery image, loaded from its url and
 * described by its description. Each page's ImageView is also its key object, so pages are added
 * and removed directly.
 */
package com.oblera.publishing.article.component.gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

/** The pages of a gallery: an image a page, a tap on it handed to [clickListener]. */
class GalleryPagerAdapter(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val clickListener: View.OnClickListener,
    private val assets: List<GalleryComponentState.GalleryImage>,
) : PagerAdapter() {

    override fun getCount(): Int = assets.size

    /**
     * instantiateItem returns the page view itself, so identity tells a view from its key.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        ImageView(context).also { image ->
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.contentDescription = assets[position].description
            image.setOnClickListener(clickListener)
            imageLoader.load(assets[position].url).into(image)
            container.addView(image)
        }

    /**
     * Undoes instantiateItem by removing that same view from the pager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /** The image's place in the gallery, as "2 / 5". */
    override fun getPageTitle(position: Int): CharSequence = "${position + 1} / $count"
}
