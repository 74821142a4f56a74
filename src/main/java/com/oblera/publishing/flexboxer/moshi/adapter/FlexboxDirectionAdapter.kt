/*
 * Maps a JSON string to a FlexDirection, ignoring case and accepting hyphen or underscore forms of
 * the reversed directions.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.FlexDirection
import com.squareup.moshi.FromJson
import java.util.Locale

internal object FlexboxDirectionAdapter {

    /**
     * For example "Column-Reverse" lowercases to "column-reverse" and yields COLUMN_REVERSE;
     * unmatched text throws.
     */
    @FromJson
    fun fromJson(input: String): FlexDirection = when (input.lowercase(Locale.getDefault())) {
            "row" -> FlexDirection.ROW
            "row_reverse", "row-reverse" -> FlexDirection.ROW_REVERSE
            "column" -> FlexDirection.COLUMN
            "column_reverse", "column-reverse" -> FlexDirection.COLUMN_REVERSE
            else -> error("Unsupported flex-direction value $input")
        }

}
