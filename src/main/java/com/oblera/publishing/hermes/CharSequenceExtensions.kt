/*
 * Wraps any character sequence in a SpannableString that underlines it from its first character to
 * its last.
 */
package com.oblera.publishing.hermes

import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan

fun CharSequence.toUnderlinedSpan(): CharSequence {
    val spannableString = SpannableString(this)
    spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}
