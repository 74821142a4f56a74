/*
 * Tests `SearchViewModel` with a hand-made newsfeed controller that records each search query and
 * returns one shared answer. A logged-out authenticator and a feature resolver that keeps
 * everything are also passed in. `search` submits a query and runs the main looper so results are
 * posted before checks. The tests cover a blank query, a failed search, and a second search while
 * the first never answers.
 */
package com.oblera.publishing.hermes.library

import android.os.Looper
import com.oblera.publishing.featureresolver.ComponentFeatureResolver
import com.oblera.publishing.hermes.ads.FeedAdModelToAdItemMapper
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.search.DataState
import com.oblera.publishing.hermes.search.SearchViewModel
import com.oblera.publishing.hermes.search.controller.SearchController
import com.oblera.publishing.hermes.tracking.progress.PageReadProgressCalculator
import com.oblera.publishing.hermes.ui.common.color.AndroidColorParser
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import io.reactivex.Single
import java.io.IOException
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search view model's rules: what reaches the search API, and what a failed search leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchViewModelTest {

    /**
     * Queries passed to the search API, in call order.
     */
    private val queries = mutableListOf<String>()
    /**
     * Every controller method returns this. By default it fails with an `IOException`, and a test
     * can swap it for another `Single` before searching.
     */
    private var answer: Single<HermesNewsfeed> = Single.error(IOException("offline"))
    private val controller = object : NewsfeedController {
        override fun newsfeed(resource: CollectionResource, forceReload: Boolean) = answer
        // The query is recorded when the method is called, whether or not the returned `Single` is
        // ever subscribed.
        override fun newsfeedSearch(query: CharSequence) = answer.also { queries += query.toString() }
        override fun collections(collectionPagesQuery: CollectionPagesQuery) = answer
    }
    private val loggedOut = object : Authenticator {
        // Stays logged out, and its status flow emits nothing.
        @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
        override val authStatus: UserAuthStatus = UserAuthStatus.LoggedOut
        override fun observeAuthStatus() = emptyFlow<UserAuthStatus>()
        override fun clearSession() = Unit
    }
    private val keepAll = object : ComponentFeatureResolver {
        override val featureUpdatesFlow = emptyFlow<List<String>>()
        // Every component is kept, so no result is filtered away by features.
        override suspend fun keep(requires: List<String>, fallbackFor: List<String>, data: Any?) = true
    }
    /**
     * The lambda argument returns null for any input.
     */
    private val viewModel = SearchViewModel(
        loggedOut, SearchController(controller), FeedAdModelToAdItemMapper(), { _, _, _ -> null },
        PageDetailsCreator(AndroidColorParser), keepAll, PageReadProgressCalculator(),
    )

    private fun search(query: String) {
        viewModel.searchForQuery(query)
        // Runs queued main-looper work so the view model's state updates land before the checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a blank query never reaches the search API and leaves the initial state`() {
        // A query of only spaces counts as blank.
        search("   ")
        assertEquals(emptyList<String>(), queries)
        // The state stays `DataState.Initial`, as if no search had happened.
        assertEquals(DataState.Initial, viewModel.dataSate.value)
    }

    @Test
    fun `a failed search shows no result, keeps the error and stops loading`() {
        search("derby")
        assertEquals(listOf("derby"), queries)
        // A failed search moves the state to `DataState.None`.
        assertEquals(DataState.None, viewModel.dataSate.value)
        // The error flow's current value is the `IOException` from the controller.
        assertTrue(runBlocking { viewModel.error.first() } is IOException)
        assertFalse(runBlocking { viewModel.isLoading.first() })
    }

    @Test
    fun `a newer search while one is loading keeps loading, with no error`() {
        // `Single.never()` never emits, so no search ends.
        answer = Single.never()
        search("derby")
        search("cup")
        // Both queries reach the API, so the second is not held back by the first one still
        // loading.
        assertEquals(listOf("derby", "cup"), queries)
        // Neither search ended, so the state is still `DataState.Initial`.
        assertEquals(DataState.Initial, viewModel.dataSate.value)
        assertEquals(null, runBlocking { viewModel.error.first() })
        // Loading stays true while the newer search is pending.
        assertTrue(viewModel.isLoading.value)
    }
}
