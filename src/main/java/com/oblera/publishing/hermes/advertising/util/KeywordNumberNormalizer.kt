/*
 * Turns whole-number keyword strings into plain integer text and returns any other input
 * unchanged.
 */
package com.oblera.publishing.hermes.advertising.util

import java.math.BigDecimal

object KeywordNumberNormalizer {
    fun normalize(value: String): String {
        return try {
            val bigDecimal = BigDecimal(value)
            // "2.0" becomes "2", while "2.5" or "abc" throws and is returned as is.
            bigDecimal.toBigIntegerExact().toString()
        } catch (exception: Exception) {
            value
        }
    }
}
