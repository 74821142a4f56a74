/*
 * Picks a variant by running totals of the percentages: with 30 and 70, group 25 gets the first,
 * 50 the second, and anything above 100 gets null.
 */
package com.oblera.publishing.article.component.podcast.experiments

import com.oblera.publishing.hermes.core.podcast.experiments.model.Variant

class VariantChooser {

  fun chooseVariant(variants: List<Variant>, testGroup: Int): Variant? {
    var start = 0
    for (variant in variants) {
      start += variant.percentage
      if (testGroup <= start) {
        return variant
      }
    }
    return null
  }

}
