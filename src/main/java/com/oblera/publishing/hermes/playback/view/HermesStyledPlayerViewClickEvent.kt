/*
 * Lists the taps that the player view's overlays report, grouped by the overlay they come from;
 * each one is a singleton object.
 */
package com.oblera.publishing.hermes.playback.view

/** A tap in the player view's overlays. */
sealed interface HermesStyledPlayerViewClickEvent {
    sealed interface Geoblock : HermesStyledPlayerViewClickEvent {
        object BankId : Geoblock
    }

    sealed interface User : HermesStyledPlayerViewClickEvent {
        object Login : User
    }

    sealed interface Upcoming : HermesStyledPlayerViewClickEvent {
        object Login : Upcoming
        object SetAlarm : Upcoming
        object CancelAlarm : Upcoming
    }

    object Close : HermesStyledPlayerViewClickEvent
}
