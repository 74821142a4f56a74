/*
 * Builds ArticlePresenter over hand-written collaborators: a controller whose answer each test
 * swaps, bookmarks held in a state flow, a read-history list and a web opener that records
 * addresses. Rx work runs on the trampoline scheduler and coroutines on Main or Unconfined, so
 * each fetch finishes once the main looper is idled. The tests then read the state the presenter
 * pushed to the view, or the lists the collaborators filled.
 */
package com.oblera.publishing.hermes.feature.article

import android.os.Looper
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.article.ArticleConverter
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.Paywall
import com.oblera.publishing.hermes.core.article.model.PaywallType
import com.oblera.publishing.hermes.core.article.transformer.ArticleTransformer
import com.oblera.publishing.hermes.core.bookmark.controller.BookmarkController
import com.oblera.publishing.hermes.core.bookmark.model.HermesBookmark
import com.oblera.publishing.hermes.core.network.comments.model.CommentCount
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.core.podcast.experiment.OngoingExperiment
import com.oblera.publishing.hermes.core.readhistory.controller.ReadHistoryController
import com.oblera.publishing.hermes.core.readhistory.model.HermesReadHistory
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.feature.article.controller.ArticleController
import com.oblera.publishing.hermes.feature.article.presenter.ArticleDetailsConverter
import com.oblera.publishing.hermes.feature.article.presenter.ArticleDetailsConverterFactory
import com.oblera.publishing.hermes.feature.article.presenter.ArticlePresenter
import com.oblera.publishing.hermes.feature.article.presenter.ArticleReferrerProvider
import com.oblera.publishing.hermes.feature.article.presenter.model.ArticleState
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.util.SwitchToWeb
import com.oblera.publishing.hermes.sa.config.SaConfiguration
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.color.AndroidColorParser
import com.squareup.moshi.JsonDataException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The article presenter's rules: native or web, its error paths, history and bookmarks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticlePresenterTest {

    /**
     * Each test sets this before fetching; a lambda that throws lets the same controller act out a
     * failed load.
     */
    private var answer: () -> HermesArticle = { article() }
    private val controller = object : ArticleController {
        override suspend fun article(articleId: String, url: String?) = answer()
        // Always reports zero comments, which no test checks.
        override suspend fun commentsCount(newsroom: String, publicationId: String, articleId: String) =
            CommentCount("article:$articleId", 0)
    }
    /**
     * Holds the ids of bookmarked articles; insert and remove change it, and the flow below passes
     * each change on.
     */
    private val bookmarks = MutableStateFlow(emptySet<String>())
    private val bookmarkController = object : BookmarkController {
        override suspend fun isBookmarked(articleId: String) = articleId in bookmarks.value
        // Emits again whenever bookmarks changes, so the presenter's state can follow a tap
        // without a new fetch.
        override fun isBookmarkedFlow(articleId: String) = bookmarks.map { articleId in it }
        override fun bookmarksFlow() = emptyFlow<List<HermesBookmark>>()
        override suspend fun insertBookmark(hermesBookmark: HermesBookmark) {
            bookmarks.value += hermesBookmark.articleId
        }
        override suspend fun removeBookmark(hermesBookmark: HermesBookmark) {
            bookmarks.value -= hermesBookmark.articleId
        }
    }
    private val history = mutableListOf<HermesReadHistory>()
    private val webPages = mutableListOf<String>()
    private val view = object : ArticleContract.View {
        // Starts with no data; updateState replaces it whole, so viewState always holds the
        // presenter's latest push.
        override var viewState = ArticleState(referrer = Referrer.FrontPage())
        override fun updateState(newState: ArticleState) {
            viewState = newState
        }
        // Returns true without keeping the disposable.
        override fun addDisposable(disposable: Disposable) = true
        override fun removeDisposable(disposable: Disposable) = true
        override val articleId = "a1"
        // Never emits, so no view event drives the presenter; the tests call its methods directly.
        override val viewEvents = Observable.never<ArticleContract.ViewEvent>()
    }
    private val configuration = SaConfiguration(ApplicationProvider.getApplicationContext())
    private val presenter = ArticlePresenter(
        configuration = configuration,
        articleController = controller,
        bookmarkController = bookmarkController,
        readHistoryController = object : ReadHistoryController {
            override suspend fun readArticles() = history.toList()
            override suspend fun insertHistory(history: HermesReadHistory) {
                // The qualified this names the test's own list, which the parameter also called
                // history would otherwise hide.
                this@ArticlePresenterTest.history += history
            }
        },
        authenticator = object : Authenticator {
            @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
            override val authStatus: UserAuthStatus = UserAuthStatus.LoggedOut
            override fun observeAuthStatus() = emptyFlow<UserAuthStatus>()
            override fun clearSession() = Unit
        },
        schedulerProvider = object : SchedulerProvider {
            // Trampoline runs Rx work on the calling thread at once, keeping each step
            // synchronous.
            override fun ui() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        },
        ongoingExperiment = OngoingExperiment(),
        podcastExperimentTransformer = object : ArticleTransformer {
            override suspend fun apply(article: HermesArticle) = article
        },
        articleReferrerProvider = ArticleReferrerProvider(),
        switchToWeb = object : SwitchToWeb {
            override fun website(url: String, referrer: Referrer, theme: String?) {
                webPages += url
            }
        },
        articleDetailsConverterFactory = object : ArticleDetailsConverterFactory {
            // Its converter yields no items; the tests check only the details' name and bookmark
            // flag.
            override fun createArticleDetailsConverter(theme: Any?) = ArticleDetailsConverter.Default(
                object : ArticleConverter {
                    override suspend fun apply(article: HermesArticle) = emptyList<Item>()
                },
                PageDetailsCreator(AndroidColorParser),
                configuration.commentsConfig,
            )
        },
        dispatcherProvider = object : DispatcherProvider {
            // Under Robolectric Main runs on the main looper, which is why fetch idles it; io is
            // Unconfined, so background work runs in place.
            override val ui = Dispatchers.Main
            override val io = Dispatchers.Unconfined
        },
        followedItems = emptyFlow(),
    ).also { it.attachView(view) }

    /**
     * Only renderAsWeb varies; with False and a hidden open paywall the article is shown natively.
     */
    private fun article(renderAsWeb: RenderAsWeb = RenderAsWeb.False) = HermesArticle(
        story = null, changes = null, wordCount = 0, appnexusAdParams = null, accessRestrictionsForTracking = emptyList(),
        id = "a1", section = null, tags = emptyList(), links = null, promotionalImageAsset = null,
        trackingTitle = null, articleSource = null, customKeywords = emptyMap(), hasLiveBlog = false,
        paywall = Paywall.Hidden(PaywallType.Open), elements = emptyList<Element<*>>(),
        renderAsWeb = renderAsWeb, backgroundColor = null to null, theme = null,
        toolbarBackgroundColor = null to null, toolbarBorderColor = null to null, title = "Harbour bridge", restriction = null,
        pulseTracking = null, sponsoredAd = null,
    )

    /**
     * fetchArticle launches work on Main, and idling the main looper runs it to the end before the
     * test asserts.
     */
    private fun fetch(fallbackUrl: String? = null) {
        presenter.fetchArticle("a1", fallbackUrl, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `an article to be read on the web opens there, at the caller's address before its own`() {
        // The article itself names the web address it should be read at.
        answer = { article(RenderAsWeb.True("https://news.example/a1")) }
        fetch()
        // With a caller's address given, that address is opened in place of the article's own, as
        // the second entry shows.
        fetch("https://news.example/fallback")
        assertEquals(listOf("https://news.example/a1", "https://news.example/fallback"), webPages)
        // A web article never reaches Success in the native view.
        assertTrue(view.viewState.dataState !is DataState.Success)
    }

    @Test
    fun `a failed load shows the error, and only a mapping error with a fallback address goes to the web`() {
        answer = { throw IOException("404 article not found") }
        // An IOException stays in the app even with a fallback address: the error state carries
        // the thrown message and nothing opens on the web.
        fetch("https://news.example/fallback")
        assertEquals("404 article not found", (view.viewState.dataState as DataState.Error).throwable.message)

        answer = { throw JsonDataException("unexpected component") }
        // A mapping error without a fallback address has nowhere to go, so it too ends in Error.
        fetch()
        assertTrue(view.viewState.dataState is DataState.Error)
        assertTrue(webPages.isEmpty())
        fetch("https://news.example/fallback")
        // Only a mapping error together with a fallback address sends the reader to the web.
        assertEquals(listOf("https://news.example/fallback"), webPages)
    }

    @Test
    fun `a loaded article goes into the read history and follows the bookmark taps`() {
        fetch()
        // Success carries the details of the loaded article; their name is the article's title.
        val details = (view.viewState.dataState as DataState.Success).value
        assertEquals("Harbour bridge", details.name)
        // The load wrote one history entry, for a1.
        assertEquals(listOf("a1"), history.map { it.articleId })

        // Takes no id: the bookmark is for the presenter's current article, and idling lets its
        // coroutine finish and the flow emit before the checks.
        presenter.insertBookmark()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("a1"), bookmarks.value)
        // The flag turned through the bookmark flow, without another fetch.
        assertTrue((view.viewState.dataState as DataState.Success).value.isBookmarked)
        presenter.removeBookmark()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bookmarks.value.isEmpty())
    }
}
