/*
 * Shows a swipeable gallery for one state: a pager of images, a page counter, left and right
 * arrows, and a caption that fades between images. bind() builds a new pager adapter, then
 * collects page selections in the holder's coroutine scope. Each selection refreshes the counter,
 * caption and arrows, and it writes the page back into the state's position so that a later bind
 * reopens the same image. onViewRecycled() cancels that collection so an old collector cannot
 * update a reused holder.
 */
package com.oblera.publishing.article.component.gallery

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.isVisible
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.image.ImageConfiguration
import com.oblera.publishing.article.databinding.ComponentGalleryBinding
import com.oblera.publishing.article.listener.ComponentActionListener
import com.oblera.publishing.hermes.ui.common.extensions.context
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.view.OnSingleClickListener
import java.util.Locale
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.viewpager.pageSelections

class GalleryViewHolder(
    itemView: View,
    private val imageLoader: ImageLoader,
    private val imageConfiguration: ImageConfiguration,
    private val componentActionListener: ComponentActionListener
) : ComponentViewHolder<GalleryComponentState>(itemView) {
    private lateinit var galleryPagerAdapter: GalleryPagerAdapter
    val binding: ComponentGalleryBinding = ComponentGalleryBinding.bind(itemView)
    /**
     * Toggled by taps on the description and read by updateCaptionSize to choose the line limit.
     */
    private var expandedCaption: Boolean = false
    private lateinit var itemClickListener: View.OnClickListener

    override fun bind(item: GalleryComponentState) {
        // The pager's height comes from the first image's proportions, so all pages share one
        // frame size.
        binding.viewPager.setImageSize(item.assets[0].width, item.assets[0].height)
        itemClickListener = OnSingleClickListener.wrap { view ->
            componentActionListener.onClick(
                view.context as Activity,
                item,
                this
            )
        }
        // ViewPager clamps the target page, so a tap at either end stays on the current page. The
        // arrows are also hidden there.
        binding.arrowIndicatorLeft.root.setOnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
        }
        binding.arrowIndicatorRight.root.setOnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        }
        binding.description.setOnClickListener {
            expandedCaption = !expandedCaption
            updateCaptionSize()
        }

        // The adapter must be set before setGalleryPosition below, because ViewPager ignores
        // setCurrentItem while it has no adapter.
        galleryPagerAdapter = GalleryPagerAdapter(
            context, imageLoader, itemClickListener, item.assets
        )
        binding.viewPager.adapter = galleryPagerAdapter
        binding.viewPager.pageMargin = 16

        binding.viewPager.pageSelections()
            .onEach { position ->
                updateCountIndicator(position)
                updateCaption(item, position)
                updateLeftArrowVisibility(position)
                updateRightArrowVisibility(position)
                item.position = position
            }.launchIn(coroutineScope)

        // Restores the page saved in the state without animation and shows the caption for that
        // page.
        setGalleryPosition(item.position)
        updateCaption(item, item.position)

        binding.galleryCaption.setOnClickListener(itemClickListener)
    }

    private fun updateCaptionSize() {
        binding.description.apply {
            // The limit is lifted only when the caption is expanded and either the text fits in
            // maxLines or showMoreText is off. For example, with maxLines 3, showMoreText on and 5
            // lines, an expanded caption still stays at 3 lines.
            maxLines = if (expandedCaption && (
                    lineCount <= imageConfiguration.maxLines ||
                        imageConfiguration.showMoreText.not()
                    )
            ) {
                Integer.MAX_VALUE
            } else {
                imageConfiguration.maxLines
            }
        }
    }

    private fun updateCountIndicator(position: Int) {
        binding.countIndicator.textCounter.text = galleryPagerAdapter.getPageTitle(position)
    }

    private fun updateCaption(item: GalleryComponentState, imageIndex: Int) {
        val image = item.assets.getOrNull(imageIndex)
        // The caption block fades out over ANIMATION_DURATION, its contents are swapped at the end
        // of the fade, and then it fades back in. An index past the list yields a null image,
        // which hides both the description and the title.
        binding.galleryCaption.animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction {
            binding.description.isVisible = image?.description.isNullOrEmpty().not()
            binding.description.text = image?.let { getCaptionText(it) }
            val byLineTitle = image?.title
            // When the byline is combined, the title is carried inside the description text
            // instead of in its own view.
            if (imageConfiguration.bylineCombined or byLineTitle.isNullOrEmpty()) {
                binding.title.visibility = View.GONE
            } else {
                binding.title.visibility = View.VISIBLE
                bindTitle(byLineTitle)
            }
            updateCaptionSize()
            binding.galleryCaption.animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
        }.start()
    }

    private fun getCaptionText(
        galleryImage: GalleryComponentState.GalleryImage
    ): SpannableStringBuilder {
        return if (imageConfiguration.bylineCombined) {
            val title =
                if (imageConfiguration.isBylineAllCaps) galleryImage.title.uppercase(Locale.ROOT)
                else galleryImage.title
            // The byline style span starts after the joining space. Description "Sunset" and title
            // "Photo" give "Sunset Photo", with the span over indices 7 to 12.
            SpannableStringBuilder(galleryImage.description + " " + title).apply {
                setSpan(
                    StyleSpan(bylineTypeface),
                    galleryImage.description.length + 1,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        } else {
            SpannableStringBuilder(galleryImage.description)
        }
    }

    private fun bindTitle(title: String?) {
        binding.title.apply {
            visibility = if (imageConfiguration.bylineCombined) View.GONE else View.VISIBLE
            text = title
            isAllCaps = imageConfiguration.isBylineAllCaps
            // Keeps the current typeface family and only switches the style between italic and
            // normal.
            setTypeface(typeface, bylineTypeface)
        }
    }

    private fun updateLeftArrowVisibility(position: Int) {
        binding.arrowIndicatorLeft.root.isVisible = position > 0
    }

    private fun updateRightArrowVisibility(position: Int) {
        binding.arrowIndicatorRight.root.apply {
            // With 5 pages, the right arrow shows for positions 0 to 3 and is hidden on 4.
            isVisible = position < galleryPagerAdapter.count - 1
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        coroutineScope.coroutineContext.cancelChildren()
    }

    fun getGalleryPosition(): Int {
        return binding.viewPager.currentItem
    }

    private fun setGalleryPosition(position: Int) {
        binding.viewPager.setCurrentItem(position, false)
    }

    private val bylineTypeface: Int
        get() = if (imageConfiguration.bylineItalic) Typeface.ITALIC else Typeface.NORMAL

    companion object {
        const val ANIMATION_DURATION = 200L
    }
}
