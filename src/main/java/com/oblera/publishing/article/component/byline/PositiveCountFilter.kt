/*
 * Predicate that keeps pairs whose Int is zero or greater, dropping only negatives.
 */
package com.oblera.publishing.article.component.byline

import com.oblera.publishing.hermes.core.article.ImageUrl

internal object PositiveCountFilter : (Pair<ImageUrl, Int>) -> Boolean {
    override fun invoke(it: Pair<ImageUrl, Int>): Boolean = it.second >= 0
}
