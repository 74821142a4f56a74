/*
 * Maps a JSON string to a Justify value, ignoring case and accepting both underscore and hyphen
 * spellings of each multi-word option.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.Justify
import com.squareup.moshi.FromJson
import java.util.Locale

internal object JustifyAdapter {

    /**
     * There is no auto option here, unlike Align, so "auto" throws IllegalStateException.
     */
    @FromJson
    fun fromJson(input: String): Justify = when (input.lowercase(Locale.getDefault())) {
            "flex_start", "flex-start" -> Justify.FLEX_START
            "flex_end", "flex-end" -> Justify.FLEX_END
            "center" -> Justify.CENTER
            "space_between", "space-between" -> Justify.SPACE_BETWEEN
            "space_around", "space-around" -> Justify.SPACE_AROUND
            "space_evenly", "space-evenly" -> Justify.SPACE_EVENLY
            else -> error("Unsupported justify value $input")
        }

}
