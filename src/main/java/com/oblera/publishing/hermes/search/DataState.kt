package com.oblera.publishing.hermes.search

import com.oblera.publishing.hermes.search.model.SearchDetails

/** What the search screen shows: nothing searched yet, no result (a failed search), or a result. */
sealed class DataState {
    data object Initial : DataState()
    data object None : DataState()
    data class Result(val searchDetails: SearchDetails) : DataState()
}
