/*
 * Loads one page of an article's comments and publishes each outcome through the view's state. It
 * first shows progress with the requested offset, then fetches the page, then writes totals, order
 * and the list on the UI dispatcher. Cancellation is rethrown so that a cancelled load is not
 * reported as a failure. Any other exception sets an error state and a one-time fetch-failed
 * message, and is logged.
 */
package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.core.comments.model.CommentsOrder
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentsMessage
import com.oblera.publishing.hermes.feature.comments.presenter.model.CommentsState
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.data.model.SingleEvent

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun CommentsPresenter.fetchComments(
    offset: Int,
    articleId: String,
    publicationId: String,
    order: CommentsOrder,
    forceRefresh: Boolean
) {
    try {
        view.updateState(
            view.viewState.copy(
                commentsState = DataState.Progress(),
                skip = offset
            )
        )

        val commentsPage = commentsController.getComments(publicationId, articleId, order, offset)
        val allComments = applyParentCommentId(flattenReplies(commentsPage.comments))
        // A forced refresh or a changed order replaces the list; otherwise the new page is appended
        val replaceComments = forceRefresh || view.viewState.selectedOrder != order
        withContext(dispatcherProvider.ui) {
            // The new page is merged here; for example, with 20 comments shown, the same order and
            // no forced refresh, a page of 10 gives a list of 30.
            view.updateState(
                view.viewState.copy(
                    commentsState = DataState.Success(Unit),
                    selectedOrder = order,
                    selectedOrderState = CommentsState.Mode.Normal,
                    parentCommentsTotal = commentsPage.parentCommentCount,
                    commentsTotal = commentsPage.totalCount,
                    commentList = if (replaceComments) allComments else (view.viewState.commentList) + allComments
                )
            )
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        // The previous comment list is kept on failure; only the load state and message change.
        view.updateState(
            view.viewState.copy(
                commentsState = DataState.Error(error = exception),
                errorMessage = SingleEvent(CommentsMessage.FetchFailed)
            )
        )
        logError(
            RuntimeException("Failed to fetch comments for article (id:$articleId)"),
            cause = exception
        )
    }
}
