/*
 * Finds, for a tapped image flagged as fullscreenable, the sibling images it should page through
 * and its own position among them. createTapActionPayload climbs from the image to its nearest
 * BundleBox ancestor. It then takes one flagged image from each of that bundle's items, searching
 * depth-first, and returns their URLs with the tapped image's index.
 */
package com.oblera.publishing.flexboxer.litho.boxer.imagehack

import com.oblera.publishing.flexboxer.litho.boxer.biggestAsset
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.BundleBox
import com.oblera.publishing.iris.model.flexbox.ImageAsset
import com.oblera.publishing.iris.model.flexbox.ImageBox

object CarouselImageHack {
    fun createTapActionPayload(imageBox: ImageBox): CarouselImagePayload? {
        return imageBox.let { input ->
            if (input.imageStyles?.isFullscreenableHackForHermes() == true) {
                val bundleBox = lookupForParentBundleBox(input)
                val candidateImages = bundleBox?.items?.mapNotNull { box ->
                    lookupForHackImages(box)
                } ?: listOf(input.biggestAsset())
                // Matching is by equality of the biggest asset; if that asset is not among the
                // candidates, the index is -1.
                val index = candidateImages.indexOf(input.biggestAsset())
                CarouselImagePayload(index, candidateImages.map { it.url })
            } else {
                null
            }
        }
    }

    private fun lookupForParentBundleBox(input: Box): BundleBox? {
        val parent = input.parent
        return if (parent is BundleBox) {
            parent
        } else {
            parent?.let { lookupForParentBundleBox(it) }
        }
    }

    private fun lookupForHackImages(box: Box): ImageAsset.Url? {
        return when (box) {
            is ImageBox -> {
                if (box.imageStyles?.isFullscreenableHackForHermes() == true) {
                    box.biggestAsset()
                } else {
                    null
                }
            }
            else -> box.children.mapNotNull { lookupForHackImages(it) }.firstOrNull()
        }
    }
}
