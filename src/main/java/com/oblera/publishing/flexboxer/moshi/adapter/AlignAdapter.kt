/*
 * Maps a JSON string to an Align value for Moshi, ignoring case and accepting underscore or hyphen
 * spellings.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.Align
import com.squareup.moshi.FromJson
import java.util.Locale

internal object AlignAdapter {

    /**
     * Unknown text, including an empty string, throws IllegalStateException through error.
     */
    @FromJson
    fun fromJson(input: String): Align = when (input.lowercase(Locale.getDefault())) {
            "auto" -> Align.AUTO
            "flex_start", "flex-start" -> Align.FLEX_START
            "flex_end", "flex-end" -> Align.FLEX_END
            "center" -> Align.CENTER
            "baseline" -> Align.BASELINE
            "stretch" -> Align.STRETCH
            else -> error("Unsupported align value $input")
        }

}
