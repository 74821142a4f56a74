/*
 * Parses and prints layout lengths. createFromString checks for "auto" first, then tries a
 * variable such as "-safe", then a number with an optional unit. Each case's toString writes text
 * that createFromString reads back. Parse errors throw IllegalStateException; they do not return
 * null.
 */
package com.oblera.publishing.iris.model.flexbox

/** A length: auto, a value with a unit, or a variable such as "safe" or "-content". */
sealed class Dimension {
    object Auto : Dimension() {
        override fun toString(): String = "Auto"
    }

    data class Value(val amount: Float, val unit: Unit = Unit.DP) : Dimension() {
        /**
         * Converts any Number with toFloat, as ZERO does with Value(0, Unit.DP).
         */
        constructor(integer: Number, unit: Unit) : this(integer.toFloat(), unit)

        /**
         * DP prints as "dip", so Value(12f) prints "12.0dip", which create parses back to the same
         * value.
         */
        override fun toString(): String = "${amount}${unit.representation}"

        companion object {
            private val regEx = "(-?\\d+(?:\\.\\d+)?)([dipsx%]+)?".toRegex()

            /** "12", "12dp", "1.5sp", "3px" or "50%"; a missing unit means dp. */
            fun create(input: String): Value {
                // The input is trimmed and lowercased first, so " 12DP " parses. The unit letters
                // pass the regex in any mix and are checked below, so "12ds" throws there.
                val match = regEx.matchEntire(input.trim().lowercase())
                    ?: throw IllegalStateException("Unable to create Value from $input")
                val (amount, unitName) = match.destructured
                // A missing unit group destructures to "", which means dp. For example, "1.5sp"
                // gives Value(1.5, SP) and "50%" gives Value(50, PERCENT).
                val unit = when (unitName) {
                    "", "dp", "dip" -> Unit.DP
                    "sp" -> Unit.SP
                    "px" -> Unit.PX
                    "%" -> Unit.PERCENT
                    else -> throw IllegalStateException("Unsupported unit type: $unitName")
                }
                return Value(amount.toFloat(), unit)
            }
        }
    }

    data class Variable(val name: Name, val positive: Boolean) : Dimension() {
        enum class Name(val value: String) {
            SAFE("safe"),
            CONTENT("content"),
            SAFE_CONTENT("safeContent"),
        }

        override fun toString(): String = "${if (positive) "" else "-"}${name.value}"

        companion object {
            private val regEx = "(-)?([a-zA-Z]+)".toRegex()

            /** Null when the input is not a variable name. */
            fun create(input: String): Variable? {
                // Any run of letters matches, so an unlisted name throws rather than returning
                // null. An absent minus group gives "", which makes the variable positive, so
                // "-safeContent" gives Variable(SAFE_CONTENT, false).
                val (minus, nameString) = regEx.matchEntire(input)?.destructured ?: return null
                val name = Name.values().firstOrNull { it.value.equals(nameString, ignoreCase = true) }
                    ?: throw IllegalStateException("Unsupported variable name $nameString")
                return Variable(name, minus.isEmpty())
            }
        }
    }

    enum class Unit(internal val representation: String) {
        DP("dip"),
        SP("sp"),
        PX("px"),
        PERCENT("%"),
    }

    companion object {
        val ZERO = Value(0, Unit.DP)

        /** "auto", a variable or a value with a unit. */
        fun createFromString(input: String): Dimension {
            // This check must come first: "auto" is all letters, so Variable.create would throw on
            // it.
            if (input.equals("auto", ignoreCase = true)) return Auto
            // Input that is not all letters, such as "12sp", makes Variable.create return null and
            // falls through to Value.create.
            return Variable.create(input) ?: Value.create(input)
        }

        /** A bare number is in dp. */
        fun createFromNumber(input: Float): Dimension = Value(input, Unit.DP)
    }
}
