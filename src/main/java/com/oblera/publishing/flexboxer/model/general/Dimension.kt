/*
 * Models a layout size as automatic, as a number with a unit, or as a signed named variable, and
 * parses each of these from strings or numbers. The top-level create turns numbers into DP values.
 * Other input is lowercased and checked for "auto", then tried as a variable, and finally parsed
 * as a value. Malformed value input ends in an IllegalStateException rather than null.
 */
package com.oblera.publishing.flexboxer.model.general

sealed class Dimension {

    object Auto : Dimension() {
        override fun toString(): String {
            return "Auto"
        }
    }

    data class Value(val amount: Float, val unit: Unit = Unit.DP) : Dimension() {

        /**
         * Lets callers pass any Number, such as the Int 0 used by ZERO, by converting it to Float.
         */
        constructor(integer: Number, unit: Unit) : this(integer.toFloat(), unit)

        override fun toString(): String {
            return "${amount}${unit.representation}"
        }

        companion object {

            /**
             * Used with find rather than a whole-string match, so the first number-and-unit run
             * anywhere in the input is taken. For example, "12.5sp" gives amount 12.5 with unit
             * group "sp".
             */
            private val regEx = "(-?\\d+(?:\\.\\d+)?)([dipsx%]+)?".toRegex()

            /**
             * Dispatches on the runtime type to the String or Number overload; any other type
             * throws.
             */
            fun create(input: Any) = when (input) {
                is String -> create(input)
                is Number -> create(input)
                else -> throw IllegalStateException("Invalid input type ${input.javaClass.simpleName}")
            }

            fun create(input: String): Value {
                try {
                    val firstMatch = regEx.find(input) ?: throw IllegalStateException("Incorrect format of string: $input")
                    val amount = firstMatch.groups[1]?.value?.toFloatOrNull() ?: throw IllegalStateException("Unable to get number value from: $input")
                    // A missing unit group falls back to DP
                    val unit = convert(firstMatch.groups[2]?.value)
                    return Value(amount, unit)
                } catch (e: Exception) {
                    throw IllegalStateException("Unable to create Value from $input", e)
                }
            }

            fun create(input: Number): Value {
                return Value(input, Unit.DP)
            }

            private fun convert(unitName: String?): Unit {
                return when (val lowerName = unitName?.lowercase()) {
                    null -> Unit.DP
                    "sp" -> Unit.SP
                    "dp" -> Unit.DP
                    "px" -> Unit.PX
                    "%" -> Unit.PERCENT
                    else -> throw IllegalStateException("Unsupported unit type: $lowerName")
                }
            }
        }
    }

    data class Variable(val name: Name, val positive: Boolean) : Dimension() {

        enum class Name(val value: String) {
            SAFE("safe"),
            CONTENT("content"),
            SAFE_CONTENT("safeContent")
        }

        override fun toString(): String {
            return "${if (positive) "" else "-"}${name.value}"
        }

        companion object {

            /**
             * Only an optional minus followed by lowercase letters matches. Input with digits,
             * such as "10px", returns null here, so Dimension.create falls back to Value parsing.
             */
            private val regEx = "(-)?([a-z]+)".toRegex()

            fun create(input: String): Variable? {
                val match = regEx.matchEntire(input) ?: return null
                val (minusString, nameString) = match.destructured
                // A string that matches but names no known variable throws instead of falling
                // back. For example, "foo" fails while "safecontent" resolves case-insensitively
                // to SAFE_CONTENT.
                val name = nameFromString(nameString) ?: throw IllegalStateException("Unsupported variable name $nameString")
                // The minus group is empty when absent, so "-content" gives positive=false and
                // "content" gives positive=true.
                return Variable(name = name, positive = minusString.isEmpty())
            }

            private fun nameFromString(nameString: String): Name? {
                return Name.values().firstOrNull { it.value.equals(nameString, ignoreCase = true) }
            }
        }
    }

    enum class Unit(internal val representation: String) {
        /**
         * The representation is used only by Value.toString, so a DP value prints with "dip".
         */
        DP("dip"),
        SP("sp"),
        PX("px"),
        PERCENT("%")
    }

    companion object {

        fun create(input: Any): Dimension {

            if (input is Number) {
                return Value(input.toFloat(), Unit.DP)
            }

            // Lowercasing before matching lets "AUTO" map to Auto, and turns "-safeContent" into
            // "-safecontent" for the variable regex.
            val inputString = input.toString().lowercase()

            if (inputString == "auto") {
                return Auto
            }

            return Variable.create(inputString) ?: Value.create(inputString)
        }

        val ZERO = Value(0, Unit.DP)
    }
}
