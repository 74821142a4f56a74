/*
 * Holds a latitude and longitude cut to two decimals, built from an Android Location through the
 * truncating Double extension.
 */
package com.oblera.publishing.hermes.location.permissions

import android.location.Location

data class HermesGdprLocation (
    val latitude : Double,
    val longitude : Double
) {
    companion object {
        fun createFromLocation(location: Location) : HermesGdprLocation {
            return HermesGdprLocation(
                latitude = location.latitude.toGDPRCompliant(),
                longitude = location.longitude.toGDPRCompliant()
            )
        }

        /**
         * Truncates the value to two decimal places.
         */
        fun Double.toGDPRCompliant() : Double {
            val precision: Double = 100.0
            // toInt truncates toward zero: 52.3789 becomes 5237.89, then 5237, then 52.37, and
            // -13.456 becomes -13.45.
            return (this * precision).toInt() / precision
        }
    }
}
