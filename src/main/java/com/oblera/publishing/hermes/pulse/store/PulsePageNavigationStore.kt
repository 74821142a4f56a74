/*
 * Reports the first request for a screen id as NAVIGATION and every later request for the same id
 * as ALTERNATIVE.
 */
package com.oblera.publishing.hermes.pulse.store

class PulsePageNavigationStore {
    private val screenIds = mutableSetOf<String>()

    fun getNavigationType(screenId: String): NavigationType {
        return if (screenIds.contains(screenId)) {
            NavigationType.ALTERNATIVE
        } else {
            saveScreenId(screenId)
            NavigationType.NAVIGATION
        }
    }

    private fun saveScreenId(screenId: String?) {
        // Blank ids are never stored, so they always count as NAVIGATION.
        if (!screenId.isNullOrBlank()) screenIds.add(screenId)
    }
}
