/*
 * Immutable view state for the comments screen. It holds the load and signed-in user status, the
 * available and selected orderings, the display mode, counts, the paging offset, a one-shot
 * message and the shown items. Every field except orderList has a default, so the caller must
 * always supply the list of orderings.
 */
package com.oblera.publishing.hermes.feature.comments.presenter.model

import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.core.comments.model.CommentsOrder
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.data.model.SingleEvent
import com.oblera.publishing.hermes.presentation.mvp.ViewState

data class CommentsState(
    val dataState: DataState<Unit> = DataState.Default(),
    val userState: DataState<UserDetails> = DataState.Default(),
    val orderList: List<CommentsOrder>,
    val selectedOrder: CommentsOrder = CommentsOrder.Popular,
    val selectedMode: Mode = Mode.Normal,
    val parentCommentsCount: Int = 0,
    val totalCount: Int = 0,
    val historyCount: Int = 0,
    val currentOffset: Int = 0,
    val showMessage: SingleEvent<CommentsMessage> = SingleEvent(),
    val commentList: List<CommentItem> = emptyList()
) : ViewState {
    enum class Mode {
        Normal, History
    }
}
