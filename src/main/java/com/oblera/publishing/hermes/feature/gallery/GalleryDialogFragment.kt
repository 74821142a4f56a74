/*
 * Shows a full-screen dialog that pages through image assets passed as navigation arguments.
 * onCreate injects dependencies and copies the arguments, and onViewCreated builds a
 * GalleryPagerAdapter over the ViewPager, jumps to the starting page and fills the count, byline
 * and description. A page-change listener refreshes those texts on every page selection, and the
 * close image dismisses the dialog.
 */
package com.oblera.publishing.hermes.feature.gallery

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.feature.databinding.FragmentGalleryBinding
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class GalleryDialogFragment : DialogFragment(R.layout.fragment_gallery) {
    private var _binding: FragmentGalleryBinding? = null

    /**
     * Valid only once onViewCreated has assigned _binding; any earlier access makes the !! throw.
     */
    private val binding: FragmentGalleryBinding get() = _binding!!

    @Inject
    lateinit var imageLoader: ImageLoader

    private val args by navArgs<GalleryDialogFragmentArgs>()

    private lateinit var mediaAssets: List<ImageAsset>
    private var initialPosition: Int = 0
    private var componentPosition: Int = 0
    private lateinit var galleryAdapter: GalleryPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so imageLoader is set before the view is built.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        // The arguments are read once here and kept in fields for the life of the fragment.
        mediaAssets = args.assets.toList()
        initialPosition = args.position
        componentPosition = args.componentPosition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentGalleryBinding.bind(view)
        binding.closeImage.setOnClickListener { dismiss() }
        galleryAdapter = GalleryPagerAdapter(
            requireContext(),
            binding.viewPager,
            imageLoader,
            mediaAssets
        )
        binding.viewPager.adapter = galleryAdapter
        binding.viewPager.addOnPageChangeListener(pageChangedListener)
        // If initialPosition already equals the current page, for example 0, ViewPager fires no
        // onPageSelected, so the texts are filled directly below.
        binding.viewPager.setCurrentItem(initialPosition, false)
        setMediaInfo(initialPosition)
    }

    override fun getTheme(): Int = R.style.BaseTheme_TakeoverAd

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.removeOnPageChangeListener(pageChangedListener)
    }

    /**
     * position must be a valid index into mediaAssets, or the list lookups throw. The byline is
     * hidden when the asset title is empty, and the count text comes from the adapter's page
     * title.
     */
    private fun setMediaInfo(position: Int) {
        binding.countText.text = (galleryAdapter.getPageTitle(position))
        binding.bylineText.isVisible = (mediaAssets[position].title.isNotEmpty())
        binding.bylineText.text = (mediaAssets[position].title)
        binding.descriptionText.text = (mediaAssets[position].description)
    }

    /**
     * Keeps the caption texts in step with the page the user swipes to.
     */
    private val pageChangedListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            setMediaInfo(position)
        }
    }
}
