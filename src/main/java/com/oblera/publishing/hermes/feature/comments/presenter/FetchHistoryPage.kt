/*
 * Loads one page of a user's comment history and folds it into the presenter's view state. The
 * state first shows progress with the requested offset. The page is then fetched from
 * commentsController, its replies are flattened and given parent ids, and on the UI dispatcher the
 * list is replaced or appended depending on forceRefresh. Cancellation is rethrown, and any other
 * failure sets an error state with a one-shot FetchFailed message and is logged.
 */
package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.core.comments.model.CommentsOrder
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentsMessage
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentsState
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.data.model.SingleEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun CommentsPresenter.fetchHistoryPage(
    offset: Int,
    userId: String,
    order: CommentsOrder,
    forceRefresh: Boolean
) {
    try {
        // The offset is stored together with the progress state, so it stays recorded even if the
        // request fails.
        view.updateState(
            view.viewState.copy(
                contentState = DataState.Progress(),
                offset = offset
            )
        )
        val historyPage = commentsController.history(
            newspaperId,
            userId,
            order,
            offset
        )

        val comments = applyParentCommentId(flattenReplies(historyPage.comments))
        withContext(dispatcherProvider.ui) {
            view.updateState(
                view.viewState.copy(
                    contentState = DataState.Success(Unit),
                    order = order,
                    mode = CommentsState.Mode.History,
                    totalCount = historyPage.totalCount,
                    commentList = if (forceRefresh) {
                        // With forceRefresh, earlier pages are dropped.
                        comments
                    } else {
                        // Otherwise the new page is appended: 20 loaded plus 20 fetched gives 40.
                        view.viewState.commentList + comments
                    },
                )
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine is not reported as a fetch error.
        throw e
    } catch (e: Exception) {
        view.updateState(
            view.viewState.copy(
                contentState = DataState.Error(e),
                errorMessage = SingleEvent(CommentsMessage.FetchFailed)
            )
        )
        logError(
            exception = RuntimeException("Fetching history failed"),
            displayError = e
        )
    }
}
