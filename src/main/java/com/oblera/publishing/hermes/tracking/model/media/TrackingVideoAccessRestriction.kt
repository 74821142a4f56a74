/*
 * Turns an access restriction's boolean flags into a level string; each function checks the flags
 * in its own order, so the first true flag decides and no true flag gives free.
 */
package com.oblera.publishing.hermes.tracking.model.media

fun TrackingVideoAccessRestriction.toAccessLevelName(): String = with(this) {
    when {
        plus -> "plus"
        premium -> "premium"
        sport -> "sport"
        metered -> "meter"
        login -> "login"
        else -> "free"
    }
}

fun TrackingVideoAccessRestriction.toAccessLevel(): String = with(this) {
    // Plus, premium and sport all give "Paid". Unlike toAccessLevelName, login is checked before
    // metered, so with both set this returns "Login" where that one returns "meter".
    if (plus || premium || sport) {
        "Paid"
    } else if (login) {
        "Login"
    } else if (metered) {
        "Meter"
    } else {
        "Free"
    }
}
