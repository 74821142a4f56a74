/*
 * Feeds the newsfeed view model through a controller stub whose every call returns the Single last
 * stored in answer. The reader is logged out, the mappers throw if any item model or box reaches
 * them, and no feature observers are set. load sets the answer, asks for the sport section and
 * idles the main looper, so results posted there are applied before the states are read. Every
 * feed built here has no elements, so the throwing mappers are never called.
 */
package com.oblera.publishing.hermes.viewmodels.newsfeed

import android.os.Looper
import com.oblera.publishing.featureresolver.HermesFeatureResolver
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed
import com.oblera.publishing.hermes.core.section.model.CollectionResource
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.ui.common.color.AndroidColorParser
import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedError
import com.oblera.publishing.hermes.viewmodels.newsfeed.state.NewsfeedLoading
import com.oblera.publishing.hermes.viewmodels.newsfeed.state.RenderAsWebEvent
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** How the feed's view model turns the controller's answers into loading, data and error states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsfeedViewModelTest {

    /**
     * Starts as Single.never(), so a load made before a test sets answer never finishes.
     */
    private var answer: Single<HermesNewsfeed> = Single.never()
    private val controller = object : NewsfeedController {
        override fun newsfeed(resource: CollectionResource, forceReload: Boolean) = answer
        override fun newsfeedSearch(query: CharSequence) = answer
        override fun collections(collectionPagesQuery: CollectionPagesQuery) = answer
    }
    private val loggedOut = object : Authenticator {
        @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
        override val authStatus: UserAuthStatus = UserAuthStatus.LoggedOut
        override fun observeAuthStatus() = emptyFlow<UserAuthStatus>()
        override fun clearSession() = Unit
    }
    private val noModels = object : ModelMapper {
        override fun map(model: com.oblera.publishing.hermes.core.repository.model.ItemModel, mapperType: com.oblera.publishing.hermes.configuration.ItemModelMappers.Type?) =
            error("no item models in these feeds")
    }
    private val viewModel = NewsfeedViewModel(
        controller,
        loggedOut,
        PageDetailsCreator(AndroidColorParser),
        NewsfeedMapper(noModels, noModels, noModels, noModels, { _, _ -> error("no boxes") }, noModels, noModels),
        HermesFeatureResolver(featureObservers = emptySet(), scope = CoroutineScope(Dispatchers.Unconfined)),
    )
    /**
     * The same section resource is used for every load in these tests.
     */
    private val sport = CollectionResource("sport", CollectionPagesQuery.CollectionType.SECTION)

    private fun feed(title: String, renderAsWeb: RenderAsWeb = RenderAsWeb.False) = HermesNewsfeed(
        elements = emptyList(), renderAsWeb = renderAsWeb, backgroundColor = null to null, theme = null,
        toolbarBackgroundColor = null to null, toolbarBorderColor = null to null, title = title,
        restriction = null, pulseTracking = null, sponsoredAd = null,
    )

    /**
     * answer is set before refreshData, so the controller hands out this result for the request.
     */
    private fun load(result: Single<HermesNewsfeed>, forceReload: Boolean) {
        answer = result
        viewModel.refreshData(sport, forceReload)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the first load is full, a forced reload refreshes over the shown feed`() {
        // A SingleSubject lets the test finish the first load later. Until then, a first load with
        // nothing shown reports Full loading.
        val first = SingleSubject.create<HermesNewsfeed>()
        load(first, forceReload = false)
        assertEquals(NewsfeedLoading.Full, viewModel.loadingState.value)

        first.onSuccess(feed("Sport"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NewsfeedLoading.None, viewModel.loadingState.value)
        assertEquals("Sport", viewModel.dataState.value?.title)

        // A forced reload while a feed is shown reports Refresh and keeps the old title. This
        // subject is never completed, so the old feed stays.
        load(SingleSubject.create(), forceReload = true)
        assertEquals(NewsfeedLoading.Refresh, viewModel.loadingState.value)
        assertEquals("Sport", viewModel.dataState.value?.title)
    }

    @Test
    fun `a failure shows the offline error for an IO failure and the generic one otherwise`() {
        // An IOException maps to OFFLINE and ends loading. Any other error maps to GENERIC, and a
        // later success clears the error.
        load(Single.error(IOException("offline")), forceReload = false)
        assertEquals(NewsfeedError.OFFLINE, viewModel.errorState.value)
        assertEquals(NewsfeedLoading.None, viewModel.loadingState.value)

        load(Single.error(IllegalStateException("bad page")), forceReload = true)
        assertEquals(NewsfeedError.GENERIC, viewModel.errorState.value)

        load(Single.just(feed("Sport")), forceReload = true)
        assertEquals(null, viewModel.errorState.value)
    }

    @Test
    fun `a feed that renders as web opens its page and leaves the shown feed`() {
        load(Single.just(feed("Sport")), forceReload = false)
        val events = mutableListOf<RenderAsWebEvent>()
        // With Main.immediate on Robolectric's main thread, collecting starts at once, so the
        // collector is in place before the web feed arrives.
        CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.renderAsWebEvents.collect { events += it } }

        load(Single.just(feed("Web", RenderAsWeb.True("https://news.example/sport"))), forceReload = true)

        // The web feed emits its URL exactly once and does not replace the shown feed's title.
        assertEquals(listOf("https://news.example/sport"), events.map { it.url })
        assertEquals("Sport", viewModel.dataState.value?.title)
    }
}
