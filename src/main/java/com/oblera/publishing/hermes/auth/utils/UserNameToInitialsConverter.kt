/*
 * Turns a display name into one or two uppercase initials, splitting it on spaces and dots.
 */
package com.oblera.publishing.hermes.auth.utils

import java.util.Locale

object UserNameToInitialsConverter {
    fun convertToInitials(userName: String): String {
        return if (userName.isEmpty()) {
            ""
        } else {
            val names = userName.split(" ", ".")
            // For example, "ann.lee" gives "AL", while " bob" splits into "" and "bob" and gives
            // just "B".
            if (names.size > 1) {
                names.first().take(1).uppercase(Locale.ROOT) +
                    names.last().take(1).uppercase(Locale.ROOT)
            } else {
                userName.take(1).uppercase(Locale.ROOT)
            }
        }
    }
}
