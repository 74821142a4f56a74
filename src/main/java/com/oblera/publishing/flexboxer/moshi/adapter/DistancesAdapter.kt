/*
 * Builds a Distances either from one string or number, applied to all four sides, or from an
 * object with optional left, right, bottom and top keys.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.general.Dimension
import com.oblera.publishing.flexboxer.model.general.Distances
import com.squareup.moshi.FromJson

internal object DistancesAdapter {


    @FromJson
    fun fromJson(input: Any): Distances {
        return when (input) {
            is String, is Number -> {
                val value = DimensionAdapter.fromJson(input)
                Distances(value, value, value, value)
            }
            is Map<*, *> -> {
                // A missing key, or one whose value is JSON null, falls back to Dimension.ZERO, so
                // {"top": 4} sets only top from 4.
                val left = input["left"]?.let { Dimension.create(it) } ?: Dimension.ZERO
                val right = input["right"]?.let { Dimension.create(it) } ?: Dimension.ZERO
                val bottom = input["bottom"]?.let { Dimension.create(it) } ?: Dimension.ZERO
                val top = input["top"]?.let { Dimension.create(it) } ?: Dimension.ZERO

                // The constructor order is bottom, top, left, right.
                Distances(bottom, top, left, right)
            }
            else -> error("Unable to deserialize input: $input")
        }

    }


}
