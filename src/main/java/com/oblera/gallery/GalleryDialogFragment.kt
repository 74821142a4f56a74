/*
 * Shows a gallery's images full screen in a pager, starting at the image given in the navigation
 * arguments. The assets are copied from the arguments in onCreate. The pager, its adapter and a
 * page-change listener are set up in onViewCreated and the listener is removed again in
 * onDestroyView. setMediaInfo fills the count, byline and caption for the current page after each
 * page change, after each tap that shows or hides the texts, and once at start.
 */
package com.oblera.gallery

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.oblera.gallery.databinding.FragmentGalleryBinding
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.model.GalleryImageAsset
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/** The images of a gallery link, full screen, one page each, opened at the given one. */
class GalleryDialogFragment : DialogFragment(R.layout.fragment_gallery) {
    private var _binding: FragmentGalleryBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentGalleryBinding get() = _binding!!

    @Inject
    lateinit var imageLoader: ImageLoader

    private val args by navArgs<GalleryDialogFragmentArgs>()

    private lateinit var mediaAssets: List<GalleryImageAsset>
    private lateinit var galleryAdapter: GalleryPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Injection happens before super.onCreate.
        mediaAssets = args.assets.toList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentGalleryBinding.bind(view)
        binding.closeImage.setOnClickListener { dismiss() }
        galleryAdapter = GalleryPagerAdapter(requireContext(), binding.viewPager, imageLoader, mediaAssets)
        binding.viewPager.adapter = galleryAdapter
        binding.viewPager.addOnPageChangeListener(pageChangedListener)
        // A tap shows or hides the texts over the image.
        binding.viewPager.setOnClickListener {
            // The count text's visibility stands for the whole overlay's state, so the four views
            // always toggle together.
            val show = !binding.countText.isVisible
            listOf(binding.countText, binding.bylineText, binding.descriptionText, binding.gradientOverlay)
                .forEach { it.isVisible = show }
            // Applied again because the byline also depends on whether the current asset has a
            // title.
            setMediaInfo(binding.viewPager.currentItem)
        }
        // Jumps to the position without animation. The explicit setMediaInfo call below covers the
        // case where no page-selected event fires, for example when the position is 0.
        binding.viewPager.setCurrentItem(args.position, false)
        setMediaInfo(binding.viewPager.currentItem)
    }

    override fun getTheme(): Int = android.R.style.Theme_Black_NoTitleBar_Fullscreen

    override fun onDestroyView() {
        // The listener is removed before the binding is cleared, because it reads the binding.
        binding.viewPager.removeOnPageChangeListener(pageChangedListener)
        _binding = null
        super.onDestroyView()
    }

    private fun setMediaInfo(position: Int) {
        // A position outside the asset list, for example with no assets, leaves the texts
        // unchanged.
        val asset = mediaAssets.getOrNull(position) ?: return
        binding.countText.text = galleryAdapter.getPageTitle(position)
        // When the overlay is hidden, the byline stays hidden even after a page change. When it is
        // shown, the byline appears only for an asset with a non-empty title.
        binding.bylineText.isVisible = binding.countText.isVisible && !asset.title.isNullOrEmpty()
        binding.bylineText.text = asset.title
        binding.descriptionText.text = asset.caption
    }

    private val pageChangedListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            setMediaInfo(position)
        }
    }
}
