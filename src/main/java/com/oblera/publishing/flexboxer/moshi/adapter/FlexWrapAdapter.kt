/*
 * Maps a JSON string to a FlexWrap value, ignoring case and accepting hyphen or underscore
 * spellings such as "no-wrap" or "NO_WRAP"; anything else throws IllegalStateException.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.FlexWrap
import com.squareup.moshi.FromJson
import java.util.Locale

internal object FlexWrapAdapter {

    @FromJson
    fun fromJson(input: String): FlexWrap = when (input.lowercase(Locale.getDefault())) {
        "no-wrap", "no_wrap" -> FlexWrap.NO_WRAP
        "wrap" -> FlexWrap.WRAP
        "wrap-reverse", "wrap_reverse" -> FlexWrap.WRAP_REVERSE
        else -> error("Unsupported flex-wrap value $input")
    }

}
