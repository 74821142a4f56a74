/*
 * Resolves a JSON string to a FontWeight via findByName and, rather than failing, passes UNKNOWN
 * through with a logged warning when no weight matches.
 */
package com.oblera.publishing.flexboxer.moshi.adapter

import com.oblera.publishing.flexboxer.model.FontWeight
import com.oblera.publishing.logger.logger
import com.squareup.moshi.FromJson

internal object FontWeightAdapter {

    @FromJson
    fun fromJson(input: String): FontWeight {
        val weight = FontWeight.findByName(input)
        if (weight == FontWeight.UNKNOWN) {
            logger.w { "Unable to find proper FontWeight for: $input" }
        }
        return weight
    }

}
