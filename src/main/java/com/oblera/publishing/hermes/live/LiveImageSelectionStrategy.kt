/*
 * Chooses, from a list of image URLs, the widest one that still fits the screen width, and falls
 * back to the narrowest one when all of them are wider.
 */
package com.oblera.publishing.hermes.live

import android.content.Context
import com.oblera.publishing.hermes.live.api.model.ImageUrl
import com.oblera.publishing.hermes.ui.common.extensions.component1
import com.oblera.publishing.hermes.ui.common.extensions.component2
import com.oblera.publishing.library_common_dagger.ActivityContext
import javax.inject.Inject

class LiveImageSelectionStrategy @Inject constructor(@ActivityContext private val context: Context) : ((List<ImageUrl>) -> ImageUrl) {

    override fun invoke(list: List<ImageUrl>): ImageUrl {
        require(list.isNotEmpty()) { "Empty URL list is not allowed" }
        // URLs without a width are ignored, unless no URL has a width; then the first URL is used.
        val sortedUrls = list.filter { it.width != null }.sortedBy { it.width }
        val (screenWidthPixels, _) = context.resources.displayMetrics
        // Each difference is screen width minus image width; with a 1080 screen and widths 720,
        // 1080, 1440 the differences are 360, 0, -360, so 1080 wins.
        val diffMap = sortedUrls.asSequence().map { it to screenWidthPixels - it.width!! }
        return diffMap
            .filter { it.second >= 0 }
            .sortedBy { it.second }
            .map { it.first }
            .firstOrNull() ?: sortedUrls.firstOrNull() ?: list.first()
    }
}
