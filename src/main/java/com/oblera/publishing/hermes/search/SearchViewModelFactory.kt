/*
 * Creates the search screen's view model from seven dependencies. They are held from construction
 * and passed in the same order on every create() call.
 */
package com.oblera.publishing.hermes.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.featureresolver.ComponentFeatureResolver
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.search.controller.SearchController
import com.oblera.publishing.hermes.tracking.progress.PageReadProgressCalculator
import com.oblera.publishing.hermes.viewmodels.newsfeed.ModelMapper

class SearchViewModelFactory(
    private val authenticator: Authenticator,
    private val searchController: SearchController,
    private val feedAdModelMapper: ModelMapper,
    private val boxModelMapper: (Any, Any, Boolean) -> Item?,
    private val pageDetailsCreator: PageDetailsCreator,
    private val componentFeatureResolver: ComponentFeatureResolver,
    private val readProgressCalculator: PageReadProgressCalculator,
) : ViewModelProvider.Factory {
    /**
     * Every call returns a new SearchViewModel whatever modelClass is, so this factory serves only
     * requests for SearchViewModel. The unchecked cast lets the body compile for any T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SearchViewModel(
            authenticator,
            searchController,
            feedAdModelMapper,
            boxModelMapper,
            pageDetailsCreator,
            componentFeatureResolver,
            readProgressCalculator,
        ) as T
}
