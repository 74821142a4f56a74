/*
 * Picks the ad variant whose minDisplayWidth is the largest that still fits the screen width in
 * dp. It also turns a variant's size pairs into AdSize objects for the request.
 */
package com.oblera.publishing.article.component.ad

import android.content.res.Resources
import android.util.DisplayMetrics
import com.appnexus.opensdk.AdSize
import com.oblera.publishing.hermes.core.article.component.AdComponent

object AdVariantPicker {

    fun getAdVariant(variants: List<AdComponent.Variant>): AdComponent.Variant? {
        if (variants.isEmpty()) {
            return null
        }

        // Converts pixels to dp, for example 1080 px / 2.625 ≈ 411 dp.
        return getAdVariant(variants, (displayMetrics.widthPixels / displayMetrics.density).toInt())
    }

    internal fun getAdVariant(variants: List<AdComponent.Variant>, availableWidthInDp: Int): AdComponent.Variant? {
        var pickedAdVariant: AdComponent.Variant? = null

        variants.forEach {
            // The comparison is strict, so of several variants with the same width the first one
            // is kept. With widths 0, 320 and 600 at 411 dp, 320 is picked; if none fits, the
            // result is null.
            val greaterThanCurrentWidth = pickedAdVariant == null || it.minDisplayWidth > pickedAdVariant!!.minDisplayWidth
            val smallerThanAvailableWidth = it.minDisplayWidth <= availableWidthInDp

            if (greaterThanCurrentWidth && smallerThanAvailableWidth) {
                pickedAdVariant = it
            }
        }

        return pickedAdVariant
    }

    fun getAdSizes(adVariant: AdComponent.Variant): ArrayList<AdSize> {
        val defaultWidth = adVariant.probableWidth
        val defaultHeight = adVariant.probableHeight

        val adSizes = ArrayList<AdSize>()

        // With no listed sizes, the probable width and height give a single fallback size.
        if (adVariant.sizes.isEmpty()) {
            adSizes.add(AdSize(defaultWidth, defaultHeight))
        }

        adVariant.sizes.forEach {
            // Entries without exactly two numbers are skipped, so the result can be empty.
            if (it.size == 2) { // sanity check
                adSizes.add(AdSize(it[0], it[1]))
            }
        }

        return adSizes
    }

    /**
     * Uses the system resources, so the width is that of the whole display.
     */
    private val displayMetrics: DisplayMetrics
        get() = Resources.getSystem().displayMetrics
}
