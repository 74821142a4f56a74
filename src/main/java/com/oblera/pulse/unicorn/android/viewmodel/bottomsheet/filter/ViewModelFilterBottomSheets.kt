/*
 * Each subclass fixes one FilterCategory, and the base passes every read and write to
 * UnicornEvents under that category. availableFilters and selectedFilters are getters, so each
 * read asks UnicornEvents again instead of using a cached list.
 */
package com.oblera.pulse.unicorn.android.viewmodel.bottomsheet.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblera.pulse.android.unicorn.domain.UnicornEvents
import com.oblera.pulse.android.unicorn.domain.UnicornEvents.FilterCategory
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent

/** One filter category: the values events have, the ones selected, and the events that pass. */
abstract class ViewModelFilterBottomSheet(private val category: FilterCategory) : ViewModel() {
    val eventsLive: LiveData<List<PulseEvent>> = UnicornEvents.visibleEvents
    val availableFilters: List<String> get() = UnicornEvents.availableFilters(category)
    val selectedFilters: List<String> get() = UnicornEvents.selectedFilters(category)

    /**
     * The two filter lists are not LiveData, so this emission after each clear is what lets an
     * observing sheet redraw its selection.
     */
    private val cleared = MutableLiveData<Unit>()
    val clearFilters: LiveData<Unit> = cleared

    fun selectFilter(filter: String) = UnicornEvents.toggleFilter(category, filter)

    fun clearFilters() {
        UnicornEvents.clearFilters(category)
        // Signalled only after clearing, so an observer that reads selectedFilters sees the
        // emptied selection.
        cleared.value = Unit
    }
}

class ViewModelFilterEventTypeBottomSheet : ViewModelFilterBottomSheet(FilterCategory.EVENT_TYPE)

class ViewModelFilterObjectTypeBottomSheet : ViewModelFilterBottomSheet(FilterCategory.OBJECT_TYPE)

class ViewModelFilterStatusBottomSheet : ViewModelFilterBottomSheet(FilterCategory.STATUS)

class ViewModelFilterTrackerTypeBottomSheet : ViewModelFilterBottomSheet(FilterCategory.TRACKER_TYPE)
