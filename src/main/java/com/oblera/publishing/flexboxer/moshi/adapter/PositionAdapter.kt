/*
 * Finds the Position whose enum name equals the JSON string, ignoring case.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.Position
import com.squareup.moshi.FromJson

internal object PositionAdapter {

    @FromJson
    fun fromJson(input: String): Position {
        // Scans the constants in declaration order and returns the first match; no match throws.
        Position.values().forEach { enumerator ->
            if (input.compareTo(enumerator.name, ignoreCase = true) == 0) {
                return enumerator
            }
        }

        error("Unable to find Position value for $input")
    }

}
