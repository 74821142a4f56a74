package com.oblera.publishing.hermes.feature.article

import android.content.Context
import com.oblera.publishing.article.ImageSelectionStrategy
import com.oblera.publishing.hermes.core.article.ImageUrl

/**
 * Picks the widest rendition that is not wider than the screen, else the narrowest; renditions
 * without a width count only when none has one.
 */
class ArticleImageSelectionStrategy(private val context: Context) : ImageSelectionStrategy {
    override fun apply(urls: List<ImageUrl>): ImageUrl {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val sized = urls.filter { it.width != null }.sortedBy { it.width }
        return sized.lastOrNull { it.width!! <= screenWidth } ?: sized.firstOrNull() ?: urls.first()
    }
}
