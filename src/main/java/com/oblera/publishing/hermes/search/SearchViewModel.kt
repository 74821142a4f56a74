/*
 * Runs a search screen's state. Each new query written to a state flow triggers a fetch, and the
 * fetch's result is published as a data state alongside loading and error flows. A fetch cancels
 * any earlier one still running, so only the newest query's result lands. A non-blank query goes
 * to the search controller; its elements are filtered, mapped to list items and wrapped with page
 * details. A blank query resets the state to Initial. Read-progress calls pass straight through to
 * the injected calculator and do not depend on fetching.
 */
package com.oblera.publishing.hermes.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.featureresolver.ComponentFeatureResolver
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.repository.model.FeedAdModel
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.search.controller.SearchController
import com.oblera.publishing.hermes.search.model.SearchDetails
import com.oblera.publishing.hermes.tracking.EventPageRefreshStateManager
import com.oblera.publishing.hermes.tracking.model.EventPageRefreshState
import com.oblera.publishing.hermes.tracking.progress.PageReadProgressCalculator
import com.oblera.publishing.hermes.tracking.progress.ProgressData
import com.oblera.publishing.hermes.viewmodels.newsfeed.ModelMapper
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.logger.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SearchViewModel(
    private val authenticator: Authenticator,
    private val searchController: SearchController,
    private val feedAdModelMapper: ModelMapper,
    private val boxModelMapper: (Any, Any, Boolean) -> Item?,
    private val pageDetailsCreator: PageDetailsCreator,
    private val componentFeatureResolver: ComponentFeatureResolver,
    private val readProgressCalculator: PageReadProgressCalculator,
) : ViewModel() {

    /**
     * Holds the latest fetch so the next fetch can cancel it; it is replaced on every fetch.
     */
    private var searchJob: Job? = null

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery

    /**
     * Starts as Initial, becomes Result after a successful non-blank search, None after a failure,
     * and Initial again for a blank query.
     */
    private val _dataState = MutableStateFlow<DataState>(DataState.Initial)
    val dataSate: StateFlow<DataState> = _dataState

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Reset to null at the start of each fetch, so a past failure does not outlive a new attempt.
     */
    private val _error = MutableStateFlow<Exception?>(null)
    val error: Flow<Exception?> = _error

    private val eventPageRefreshStateManager = EventPageRefreshStateManager()

    init {
        viewModelScope.launch {
            // Collecting a StateFlow first delivers its current value, so the empty starting query
            // triggers an immediate fetch that sets Initial. Equal consecutive values are
            // conflated, so calling searchForQuery with "foo" twice fetches only once.
            _searchQuery.collect {
                fetchNewsfeedForQuery()
            }
        }
    }

    fun searchForQuery(query: String) {
        _searchQuery.value = query
    }

    fun refresh(eventPageRefreshState: EventPageRefreshState) {
        // The state is stored before fetching so getEventPageRefreshState can report it while the
        // fetch runs. A failed fetch clears it, and a successful one leaves it in place.
        eventPageRefreshStateManager.eventPageRefreshState = eventPageRefreshState
        fetchNewsfeedForQuery()
    }

    fun getEventPageRefreshState(): EventPageRefreshState? {
        return eventPageRefreshStateManager.eventPageRefreshState
    }

    fun updateReadProgress(items: List<Item>) {
        readProgressCalculator.updateReadProgress(items)
    }

    fun updateMaxScrollPosition(current: Int, extent: Int, range: Int) {
        readProgressCalculator.updateMaxScrollPosition(current, extent, range)
    }

    fun getReadProgressData(): ProgressData {
        return readProgressCalculator.getProgressData()
    }

    /**
     * Restarts the calculator's collected data; fetching never does this.
     */
    fun clearReadProgressData() {
        readProgressCalculator.restartData()
    }

    internal fun fetchNewsfeedForQuery() {
        // The query is read before launching, so the job searches for the value current at this
        // call even if the query changes before the job starts.
        val query = searchQuery.value

        Logger.v(TAG) { "Fetch newsfeed for query: $query" }

        if (searchJob?.isActive == true) {
            searchJob?.cancel()
        }

        searchJob = viewModelScope.launch {
            _isLoading.emit(true)
            _error.emit(null)
            try {
                if (query.isNotBlank()) {
                    handleNotBlankQuery(query)
                } else {
                    handleBlankQuery()
                }
            } catch (e: Exception) {
                // When a newer fetch cancels this job, the cancellation lands here too; it is
                // rethrown so the newer fetch keeps its state.
                if (e is CancellationException) throw e
                Logger.e(TAG, e) { "Failed to fetch fetchNewsfeedForQuery" }
                eventPageRefreshStateManager.clearEventPageRefreshState()
                _dataState.emit(DataState.None)
                _error.emit(e)
            }
            // Reached after success or after a handled failure. A cancelled job rethrows and skips
            // this, leaving the flag to the newer fetch, which has already set it to true.
            _isLoading.emit(false)
        }
    }

    private suspend fun handleNotBlankQuery(query: String) {
        val searchNewsfeed = searchController.newsfeedSearch(query)
        // An element passes only if its data is an ItemModel or a Box and the feature resolver
        // keeps it. Of those, FeedAdModel and Box are mapped, and any other ItemModel is logged
        // and dropped. A mapper returning null also drops the element.
        val items = searchNewsfeed.elements
            .filter { it.data is ItemModel || it.data is Box }
            .filter {
                componentFeatureResolver.keep(
                    it.requires,
                    it.fallbackFor,
                    it.data,
                )
            }
            .mapNotNull { element ->
                when (val data = element.data) {
                    is FeedAdModel -> feedAdModelMapper.map(data)
                    // Auth status is resolved for each box element
                    is Box -> boxModelMapper(
                        data,
                        element.id,
                        authenticator.getDeterminedAuthStatus() is UserAuthStatus.LoggedIn,
                    )
                    else -> {
                        Logger.w(TAG) { "Unsupported  ItemModel in Search $element" }
                        null
                    }
                }
            }
        // Page details are built from both the raw newsfeed and the mapped items, then paired with
        // the newsfeed's pulse tracking.
        val searchDetails = SearchDetails(
            pageDetailsCreator.invoke(searchNewsfeed, items),
            searchNewsfeed.pulseTracking,
        )
        _dataState.emit(DataState.Result(searchDetails))
    }

    private suspend fun handleBlankQuery() {
        // A blank query, including one made only of whitespace, never reaches the controller.
        _dataState.emit(DataState.Initial)
    }

    companion object {
        private const val TAG = "SearchViewModel"
    }
}
