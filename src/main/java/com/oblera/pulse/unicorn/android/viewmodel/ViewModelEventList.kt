/*
 * Passes the LiveData and setters of UnicornEvents through to the event list and its sheets. It
 * keeps no state of its own, so every instance reads and writes the same UnicornEvents.
 */
package com.oblera.pulse.unicorn.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.oblera.pulse.android.unicorn.domain.UnicornEvents
import com.oblera.pulse.android.unicorn.domain.model.EventSorting
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent

internal class ViewModelEventList : ViewModel() {
    val eventsLive: LiveData<List<PulseEvent>> = UnicornEvents.visibleEvents
    val sortingLive: LiveData<EventSorting> = UnicornEvents.sorting
    val keyPathsLive: LiveData<List<String>> = UnicornEvents.keyPaths
    val activeFiltersCountLive: LiveData<Int> = UnicornEvents.activeFiltersCount

    fun setSearchPhrase(searchPhrase: String) = UnicornEvents.setSearchPhrase(searchPhrase)
    fun clearEvents() = UnicornEvents.clear()
    fun undoClearEvents() = UnicornEvents.undoClear()
    fun setSorting(sorting: EventSorting) = UnicornEvents.setSorting(sorting)

    /** Adds the key path, or removes it when it is shown already; blank ones are ignored. */
    fun toggleKeyPath(keyPath: String) {
        // A list that has never been set counts as empty.
        val current = UnicornEvents.keyPaths.value.orEmpty()
        // The path is trimmed for both the check and the write, so " a.b " toggles "a.b".
        // Assigning value needs the main thread.
        if (keyPath.isNotBlank()) UnicornEvents.keyPaths.value = if (keyPath.trim() in current) current - keyPath.trim() else current + keyPath.trim()
    }
}
