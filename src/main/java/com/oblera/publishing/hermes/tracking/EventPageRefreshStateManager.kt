package com.oblera.publishing.hermes.tracking

import com.oblera.publishing.hermes.tracking.model.EventPageRefreshState

class EventPageRefreshStateManager {

    // Reading the state consumes it: the stored value is cleared and returned once.
    var eventPageRefreshState: EventPageRefreshState? = null
        get() {
            val state = field
            if (state != null) {
                // Clearing goes through the setter, so the field is reset before the saved value
                // is returned.
                clearEventPageRefreshState()
                return state
            }
            return null
        }

    fun clearEventPageRefreshState() {
        eventPageRefreshState = null
    }
}
