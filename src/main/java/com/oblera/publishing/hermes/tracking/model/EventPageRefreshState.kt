package com.oblera.publishing.hermes.tracking.model

/**
 * MANUAL is a refresh by the user, AUTO one the app started.
 */
enum class EventPageRefreshState {
    MANUAL,
    AUTO,
}
