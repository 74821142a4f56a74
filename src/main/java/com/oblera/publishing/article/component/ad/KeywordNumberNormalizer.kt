package com.oblera.publishing.article.component.ad

import java.math.BigDecimal

object KeywordNumberNormalizer {
    /**
     * "1.0" and "1E+2" become "1" and "100"; "1.5" comes back unchanged.
     */
    fun normalize(value: String): String {
        return try {
            BigDecimal(value).toBigIntegerExact().toString()
        } catch (e: Exception) {
            // Do nothing, this was not a number
            value
        }
    }
}
