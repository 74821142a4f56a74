/*
 * Function object that returns the ImageUrl from an (ImageUrl, Int) pair and drops the number.
 */
package com.oblera.publishing.article.component.byline

import com.oblera.publishing.hermes.core.article.ImageUrl

internal object PairFirstSelector : (Pair<ImageUrl, Int>) -> ImageUrl {
    override fun invoke(it: Pair<ImageUrl, Int>): ImageUrl = it.first
}
