/*
 * Maps a JSON string to Overflow, ignoring case; only "visible" and "hidden" are accepted, and any
 * other text throws IllegalStateException.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.Overflow
import com.squareup.moshi.FromJson
import java.util.Locale

internal object OverflowAdapter {

    @FromJson
    fun fromJson(input: String): Overflow = when (input.lowercase(Locale.getDefault())) {
            "visible" -> Overflow.VISIBLE
            "hidden" -> Overflow.HIDDEN
            else -> error("Unsupported overflow value $input")
        }

}
