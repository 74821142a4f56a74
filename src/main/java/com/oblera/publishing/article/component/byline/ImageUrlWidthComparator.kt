/*
 * Orders items by ImageUrl width, smallest first. Each item is cast, so any non-ImageUrl item
 * throws.
 */
package com.oblera.publishing.article.component.byline

import com.oblera.publishing.hermes.core.article.ImageUrl

class ImageUrlWidthComparator<T>: Comparator<T> {
    override fun compare(
        o1: T,
        o2: T,
    ): Int {
        return compareValues((o1 as ImageUrl).width, (o2 as ImageUrl).width)
    }
}
