package com.oblera.publishing.hermes.core.formatter

import java.math.RoundingMode

/**
 * Cuts a decimal number given as text to at most [MAX_DECIMALS] decimals, e.g. a coordinate
 * "59.913868" to "59.913". Text that is no number is returned as it is.
 */
object PrecisionLimitStringFormatter {

    private const val MAX_DECIMALS = 3

    fun format(value: String): String {
        val number = value.toBigDecimalOrNull() ?: return value
        return if (number.scale() > MAX_DECIMALS) {
            number.setScale(MAX_DECIMALS, RoundingMode.DOWN).toPlainString()
        } else {
            value
        }
    }
}
