package com.oblera.pulse.android.unicorn.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.oblera.pulse.android.unicorn.domain.model.EventSorting
import com.oblera.pulse.android.unicorn.domain.model.PulseEvent

/**
 * What the inspector holds: the events seen so far, and the filters, search, sorting and key paths
 * the screens apply to them. [visibleEvents] is the result, updated on every change.
 */
object UnicornEvents {

    /** Each filter reads one value of an event; an event passes when its value is among the selected ones. */
    enum class FilterCategory(val valueOf: (PulseEvent) -> String) {
        EVENT_TYPE({ it.type }),
        OBJECT_TYPE({ it.jsonEvent.optJSONObject("object")?.optString("@type").orEmpty() }),
        STATUS({ it.status.name.lowercase() }),
        TRACKER_TYPE({ it.eventPlatform.name.lowercase() }),
    }

    private var events = listOf<PulseEvent>()
    private var clearedEvents = listOf<PulseEvent>()
    private val selected = mutableMapOf<FilterCategory, List<String>>()
    private var searchPhrase = ""

    private val visible = MutableLiveData<List<PulseEvent>>(emptyList())
    val visibleEvents: LiveData<List<PulseEvent>> = visible
    val sorting = MutableLiveData(EventSorting.NEWEST_FIRST)
    val keyPaths = MutableLiveData<List<String>>(emptyList())
    val activeFiltersCount = MutableLiveData(0)

    @Synchronized
    fun add(newEvents: List<PulseEvent>) {
        events = events + newEvents
        publish()
    }

    @Synchronized
    fun clear() {
        clearedEvents = events
        events = emptyList()
        publish()
    }

    @Synchronized
    fun undoClear() {
        events = clearedEvents + events
        clearedEvents = emptyList()
        publish()
    }

    @Synchronized
    fun setSearchPhrase(phrase: String) {
        searchPhrase = phrase
        publish()
    }

    @Synchronized
    fun setSorting(eventSorting: EventSorting) {
        sorting.postValue(eventSorting)
        publish(eventSorting)
    }

    fun availableFilters(category: FilterCategory): List<String> = events.map(category.valueOf).filter { it.isNotEmpty() }.distinct().sorted()

    fun selectedFilters(category: FilterCategory): List<String> = selected[category].orEmpty()

    /** Selects the value when it was not selected, else unselects it. */
    @Synchronized
    fun toggleFilter(category: FilterCategory, value: String) {
        val current = selectedFilters(category)
        selected[category] = if (value in current) current - value else current + value
        publish()
    }

    @Synchronized
    fun clearFilters(category: FilterCategory) {
        selected.remove(category)
        publish()
    }

    /** The events that pass every filter and contain the search phrase, in the chosen order. */
    fun filtered(eventSorting: EventSorting = sorting.value ?: EventSorting.NEWEST_FIRST): List<PulseEvent> = events
        .filter { event -> selected.all { (category, values) -> values.isEmpty() || category.valueOf(event) in values } }
        .filter { searchPhrase.isEmpty() || it.jsonEvent.toString().contains(searchPhrase, ignoreCase = true) }
        .let { if (eventSorting == EventSorting.NEWEST_FIRST) it.asReversed() else it }

    private fun publish(eventSorting: EventSorting = sorting.value ?: EventSorting.NEWEST_FIRST) {
        visible.postValue(filtered(eventSorting))
        activeFiltersCount.postValue(selected.values.sumOf { it.size })
    }
}
