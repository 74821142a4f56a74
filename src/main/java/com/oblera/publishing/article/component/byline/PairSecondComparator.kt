/*
 * Orders pairs by their second value, ascending, and compareValues puts null first. A non-Pair
 * element fails the cast.
 */
package com.oblera.publishing.article.component.byline

import com.oblera.publishing.hermes.core.article.ImageUrl

class PairSecondComparator<T> : Comparator<T> {
    override fun compare(
        o1: T,
        o2: T,
    ): Int = compareValues(
        (o1 as Pair<ImageUrl?, Int?>).second,
        (o2 as Pair<ImageUrl?, Int?>).second,
    )
}
