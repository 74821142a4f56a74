/*
 * Drives the article screen. When the view attaches, it subscribes on viewScope to the article's
 * bookmark flag, the reader's followed items and the auth status, and folds each emission into a
 * copy of view.viewState. fetchArticle loads an article through the controller and the podcast
 * transformer, and hands it to the web screen when it can't be rendered natively. Otherwise it
 * tracks unpaywalled views, fetches the comment count, converts the article to ArticleDetails with
 * its bookmark flag, saves it to read history and publishes a Success state. Bookmark insert and
 * remove act on the details of the current Success state.
 */
package com.oblera.publishing.hermes.feature.article.presenter

import com.oblera.follow.api.model.FollowedItem
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.component.PaywallComponent
import com.oblera.publishing.hermes.core.article.model.ArticlePaywallTransformerInfo
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.transformer.ArticleTransformer
import com.oblera.publishing.hermes.core.bookmark.controller.BookmarkController
import com.oblera.publishing.hermes.core.bookmark.model.HermesBookmark
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.core.events.ArticleEvent
import com.oblera.publishing.hermes.core.events.ArticleEventData
import com.oblera.publishing.hermes.core.events.ArticleLoadFailed
import com.oblera.publishing.hermes.core.podcast.experiment.OngoingExperiment
import com.oblera.publishing.hermes.core.readhistory.controller.ReadHistoryController
import com.oblera.publishing.hermes.core.readhistory.model.HermesReadHistory
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.core.tracking.model.ArticleEngagementSession
import com.oblera.publishing.hermes.feature.article.ArticleContract
import com.oblera.publishing.hermes.feature.article.controller.ArticleController
import com.oblera.publishing.hermes.feature.article.follow.FollowedItemsComponentState
import com.oblera.publishing.hermes.feature.article.presenter.model.ArticleDetails
import com.oblera.publishing.hermes.feature.article.presenter.model.ArticleState
import com.oblera.publishing.hermes.page.PageDetails
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.BasePresenter
import com.oblera.publishing.hermes.presentation.util.SwitchToWeb
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.logger.Logger
import com.squareup.moshi.JsonDataException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

internal class ArticlePresenter(
    private val configuration: Configuration,
    private val articleController: ArticleController,
    internal val bookmarkController: BookmarkController,
    private val readHistoryController: ReadHistoryController,
    private val authenticator: Authenticator,
    schedulerProvider: SchedulerProvider,
    private val ongoingExperiment: OngoingExperiment,
    private val podcastExperimentTransformer: ArticleTransformer,
    private val articleReferrerProvider: ArticleReferrerProvider,
    private val switchToWeb: SwitchToWeb,
    private val articleDetailsConverterFactory: ArticleDetailsConverterFactory,
    private val dispatcherProvider: DispatcherProvider,
    private val followedItems: Flow<List<FollowedItem>>,
) :
    BasePresenter<ArticleContract.View, ArticleState>(schedulerProvider), ArticleContract.Presenter {

    /**
     * Holds the running fetch so that a new fetchArticle call cancels the previous one first. It
     * is null until the first fetch.
     */
    private var articleFetchJob: Job? = null

    override fun onViewAttached() {
        super.onViewAttached()

        // The experiment is started only for logged-out readers; a logged-in or null status skips
        // it.
        if (authenticator.authStatus is UserAuthStatus.LoggedOut) {
            ongoingExperiment.startExperiment()
        }
        // Bookmark changes are merged only into a Success state, and an emission that arrives
        // while loading or after an error is dropped. fetchArticle reads the flag itself through
        // updateArticleBookmarkState. An error is logged and ends this subscription.
        bookmarkController.isBookmarkedFlow(view.articleId)
            .onEach { isBookmarked ->
                val viewState = view.viewState
                val dataState = viewState.dataState
                if (dataState is DataState.Success) {
                    val updatedState = viewState.copy(
                        dataState = dataState.copy(
                            value = dataState.value.copy(isBookmarked = isBookmarked)
                        )
                    )
                    view.updateState(updatedState)
                }
            }
            .catch { e ->
                Logger.w(TAG, "Error while fetching bookmarks for an article ID ${view.articleId}.", e)
            }
            .launchIn(viewScope)

        // The followed items rows take the reader's follows as they change, as the bookmark flag
        // does, so a follow or an unfollow shows at once.
        followedItems
            .onEach { followed ->
                val viewState = view.viewState
                val dataState = viewState.dataState
                // Only a standard page carries the item list. Any other PageDetails, or a
                // non-success state, leaves the view unchanged.
                val pageDetails = (dataState as? DataState.Success)?.value?.pageDetails as? PageDetails.Standard
                if (dataState is DataState.Success && pageDetails != null) {
                    // Only FollowedItemsComponentState rows are rebuilt with the new follows;
                    // every other item keeps its place and value.
                    val items = pageDetails.items.map { if (it is FollowedItemsComponentState) it.following(followed) else it }
                    val details = dataState.value.copy(pageDetails = pageDetails.copy(items = items))
                    view.updateState(viewState.copy(dataState = dataState.copy(value = details)))
                }
            }
            .catch { e -> Logger.w(TAG, "Error while reading the followed items.", e) }
            .launchIn(viewScope)

        // catch sits upstream of onEach, so it turns errors from the auth stream into an Error
        // userState, but it does not handle exceptions thrown inside onEach.
        authenticator
            .observeAuthStatus()
            .onStart {
                // The current status, if any, is emitted first, so the user state is set even
                // before observeAuthStatus emits. distinctUntilChanged then drops the stream's
                // first value when it repeats that status.
                authenticator.authStatus?.let { emit(it) }
            }
            .distinctUntilChanged()
            .catch { exception ->
                view.updateState(view.viewState.copy(userState = DataState.Error(exception)))
            }
            .onEach { authStatus ->
                val updatedState = createUserState(authStatus)
                view.updateState(updatedState)
            }
            .launchIn(viewScope)

        val viewState = view.viewState
        // A state left in Progress at attach is reset to Default; Success, Error and Default
        // states are kept as they are.
        if (viewState.dataState is DataState.Progress) {
            view.updateState(viewState.copy(dataState = DataState.Default()))
        }
    }

    /**
     * Only LoggedIn carries user details, and every other status resets userState to Default. The
     * copy is built from the latest viewState, so the other fields stay.
     */
    private fun createUserState(authStatus: UserAuthStatus): ArticleState = when (authStatus) {
        is UserAuthStatus.LoggedIn -> view.viewState.copy(
            userState = DataState.Success(
                authStatus.userDetails
            )
        )

        else -> view.viewState.copy(userState = DataState.Default())
    }

    /**
     * Exposes the same flow that onViewAttached consumes, for the article the view currently
     * shows.
     */
    override fun articleBookmarkFlow() = bookmarkController.isBookmarkedFlow(view.articleId)

    override fun fetchArticle(articleId: String, articleFallbackUrl: String?, theme: String?) {
        Logger.v(TAG, "Fetching article [$articleId]")

        val article = ArticlePaywallTransformerInfo(view.viewState.pageViewId, articleFallbackUrl)

        // Cancelling first means only the latest call reaches the Success write. The cancelled job
        // ends in the catch below with a CancellationException.
        articleFetchJob?.cancel()

        articleFetchJob = viewScope.launch {
            try {
                // Progress is set inside the coroutine, before the controller call suspends.
                view.updateState(view.viewState.copy(dataState = DataState.Progress()))
                podcastExperimentTransformer
                    .apply(articleController.article(articleId, article.articleFallbackUrl))
                    .let { hermesArticle ->

                        if (!getNativeSupported(hermesArticle)) {
                            // A failing getNativeSupported means renderAsWeb is not False, and the
                            // cast takes it as True to read its url.
                            val url = (hermesArticle.renderAsWeb as RenderAsWeb.True).url
                            // The caller's fallback URL wins over the article's own url.
                            // return@launch skips tracking, comments, history and the Success
                            // write, so the state stays in Progress.
                            switchToWebFragment(articleId, (articleFallbackUrl ?: url), theme)
                            return@launch
                        }

                        // A paywalled article, meaning any element whose data is a
                        // PaywallComponent, gets no engagement session or view event here.
                        if (!isPaywalled(hermesArticle)) {
                            startTracking(hermesArticle)
                        }

                        val publisherId = configuration.commentsConfig.publisherId
                        // The publication id is looked up by the section's statisticsName, which
                        // is null when the article has no section.
                        val publicationId = publisherId.get(hermesArticle.section?.statisticsName)

                        // Comment count failures become Default inside
                        // fetchCommentsCountDataState, so they never fail the load.
                        val commentsState = fetchCommentsCountDataState(
                            hermesArticle.showComments,
                            articleId,
                            publicationId
                        )

                        // The converter is chosen by the article's theme and then applied to the
                        // article, which yields ArticleDetails.
                        val converter = articleDetailsConverterFactory
                            .createArticleDetailsConverter(hermesArticle.theme)
                            .apply(hermesArticle)

                        // The steps run in order: set the bookmark flag, save history (its errors
                        // are swallowed), initialise the referrer with the url and id, then
                        // publish one Success state carrying the details and the comment count.
                        updateArticleBookmarkState(converter)
                            .also { saveArticleToHistory(it) }
                            .also {
                                articleReferrerProvider.init(
                                    view.viewState.referrer,
                                    it.url,
                                    it.id
                                )
                            }
                            .let { details ->
                                view.updateState(
                                    view.viewState.copy(
                                        dataState = DataState.Success(details),
                                        commentsCount = commentsState
                                    )
                                )
                            }
                    }
            } catch (e: Exception) {
                Logger.w(
                    TAG,
                    "Article load failed, ID $articleId, fallback URL: $articleFallbackUrl",
                    e
                )
                // A JSON parse error, either directly or as the cause, together with a fallback
                // URL sends the reader to the web page and is tracked with true. Every other
                // failure, cancellation included, is tracked with false.
                if (e.isJsonDataException() && articleFallbackUrl != null) {
                    Tracker.track(ArticleLoadFailed(articleId, e, true))
                    switchToWebFragment(articleId, articleFallbackUrl, theme)
                } else {
                    Tracker.track(ArticleLoadFailed(articleId, e, false))
                    // A cancellation, as when a newer fetch replaces this one, does not write
                    // Error, so it leaves the newer load's state alone.
                    if (e !is CancellationException) {
                        // runCatching guards the state write itself, and a failure there is only
                        // logged.
                        runCatching {
                            view.updateState(
                                view.viewState.copy(dataState = DataState.Error(e))
                            )
                        }.onFailure { Logger.w(TAG, "Unknown exception", it) }
                    }
                }
            }
        }
    }

    private fun Exception.isJsonDataException(): Boolean {
        // Only one level of cause is checked, so a JsonDataException wrapped two deep returns
        // false.
        return (this is JsonDataException || this.cause is JsonDataException)
    }

    override fun insertBookmark() {
        handleBookmarkState(true)
    }

    override fun removeBookmark() {
        handleBookmarkState(false)
    }

    /**
     * Errors from insertHistory are logged here and never reach fetchArticle's catch.
     */
    internal suspend fun saveArticleToHistory(articleDetails: ArticleDetails) =
        try {
            insertHistory(articleDetails)

            Logger.i(TAG, "Saving history entry succeeded, article [${articleDetails.id}]")
        } catch (e: Exception) {
            Logger.e(TAG, "Saving history entry failed...", e)
        }

    /**
     * Asks the controller once for the current flag. Later changes arrive through the flow
     * subscribed in onViewAttached.
     */
    internal suspend fun updateArticleBookmarkState(article: ArticleDetails): ArticleDetails =
        article.copy(isBookmarked = bookmarkController.isBookmarked(article.id))

    internal suspend fun fetchCommentsCountDataState(
        showComments: Boolean,
        articleId: String,
        publicationId: String
    ): DataState<Int> =
        try {
            // When showComments is false, the result is Default without a controller call; when
            // true, it is Success with the count.
            when {
                showComments -> DataState.Success(
                    articleController.commentsCount(publicationId, publicationId, articleId)
                        .count
                )
                else -> DataState.Default()
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Fetching comments count failed", e)
            DataState.Default()
        }

    internal suspend fun insertHistory(articleDetails: ArticleDetails) {
        // The entry copies id, name, published and updated from the details, with null in the
        // third slot.
        val history = HermesReadHistory(
            articleDetails.id,
            articleDetails.name,
            null,
            articleDetails.published,
            articleDetails.updated
        )
        readHistoryController.insertHistory(history)
    }

    private fun handleBookmarkState(bookmark: Boolean) {
        // This needs a Success state; before a load or after an error, the call does nothing. The
        // bookmark is built before launching, from the details shown at the time of the call.
        getArticleDetails()?.let { article ->
            val hermesBookmark = prepareHermesBookmark(article)
            // No state is written here. If the controller's flow emits the change, the
            // subscription in onViewAttached updates the view.
            viewScope.launch {
                try {
                    when {
                        bookmark -> bookmarkController.insertBookmark(hermesBookmark)
                        else -> bookmarkController.removeBookmark(hermesBookmark)
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "Adding bookmark failed", e)
                }
            }
        }
    }

    private fun getArticleDetails() =
        (view.viewState.dataState as? DataState.Success)?.value

    private fun prepareHermesBookmark(articleDetails: ArticleDetails) = HermesBookmark(
        articleDetails.id,
        articleDetails.name,
        null,
        articleDetails.published,
        articleDetails.updated
    )

    private fun startTracking(article: HermesArticle) {
        // The timer starts before the session is stored in the state. The View event takes the
        // session's pageViewId, so the event and the session share one id.
        val session = ArticleEngagementSession(article, view.viewState.referrer).apply {
            startTimer()
        }
        view.updateState(
            view.viewState.copy(
                articleEngagementSession = session
            )
        )

        // toEventData is an extension declared in ArticleEventData, and with brings it into scope.
        val eventData = with(ArticleEventData) { article.toEventData() }
        val event = ArticleEvent.View(
            eventData,
            view.viewState.referrer,
            session.pageViewId,
            article.pulseTracking
        )
        Tracker.track(event)
    }

    private fun getNativeSupported(
        hermesArticle: HermesArticle
    ) = hermesArticle.renderAsWeb is RenderAsWeb.False

    /**
     * find stops at the first paywall element, and an empty elements list counts as not paywalled.
     */
    private fun isPaywalled(hermesArticle: HermesArticle) =
        hermesArticle.elements.find { it.data is PaywallComponent } != null

    /**
     * Used both when the article asks to render as web and when parsing fails with a fallback URL.
     * The web screen gets the URL, an Article referrer and the theme.
     */
    private fun switchToWebFragment(articleId: String, destinationUrl: String, theme: String?) {
        Logger.v(TAG, "Article [${articleId}] rendered as web, switching to web")

        val article = Referrer.Article(destinationUrl, articleId)
        switchToWeb.website(destinationUrl, article, theme)
    }

    companion object {
        /**
         * The log tag is the class's simple name.
         */
        private val TAG = ArticlePresenter::class.java.simpleName
    }
}
