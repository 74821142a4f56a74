/*
 * Colors a Markup's characters from offset to offset + length, exclusive, with the fixed
 * constructor color; params is not read.
 */
package com.oblera.publishing.markup.processors

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.oblera.publishing.markup.model.Markup

class ForegroundColorProcessor(
  private val color: Int
) : TagProcessor {

  override fun apply(spannableString: SpannableStringBuilder, markup: Markup, params: Map<String, Any>) {
    val start = markup.offset
    val end = start + markup.length
    // Text inserted later at either edge stays uncolored.
    spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
  }
}
