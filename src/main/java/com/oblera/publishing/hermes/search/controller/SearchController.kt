package com.oblera.publishing.hermes.search.controller

import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import kotlinx.coroutines.rx2.await

/** The news API's search page for a query, with the reader's bookmarks merged in as for any feed. */
class SearchController(private val newsfeedController: NewsfeedController) {
    suspend fun newsfeedSearch(query: String): HermesNewsfeed = newsfeedController.newsfeedSearch(query).await()
}
