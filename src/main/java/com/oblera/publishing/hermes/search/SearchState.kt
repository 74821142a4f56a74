/*
 * Holds the search screen's view state: the results' loading state, which starts at Default, and
 * the query, which the presenter updates through copy.
 */
package com.oblera.publishing.hermes.search

import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.ViewState
import com.oblera.publishing.hermes.search.model.SearchDetails

data class SearchState(
    val items: DataState<SearchDetails> = DataState.Default(),
    val searchQuery: String = ""
) : ViewState
