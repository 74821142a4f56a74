/*
 * Keeps the view state in step with the authenticator. The current status is emitted first,
 * repeated statuses are dropped, and each new status builds a whole new view state.
 */
package com.oblera.publishing.hermes.feature.comments.presenter

import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.presentation.data.model.DataState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

internal suspend fun CommentsPresenter.observeAuthStatus() {
    authenticator.observeAuthStatusFlow()
        .onStart {
            // Emit the current status first so the view is set up right away
            emit(authenticator.authStatus)
        }
        .distinctUntilChanged()
        .catch {
            // An upstream failure sets only authState to Error. The flow then completes, so later
            // status changes are no longer observed.
            view.updateState(view.viewState.copy(authState = DataState.Error(it)))
        }
        .collect { authStatus ->
            val viewState = when (authStatus) {
                is UserAuthStatus.LoggedIn -> createAuthenticatedViewState(authStatus.userDetails)
                is UserAuthStatus.LoggedOut -> createNotAuthenticatedViewState()
                // An undetermined status is shown the same way as logged out.
                UserAuthStatus.Undetermined -> createNotAuthenticatedViewState()
            }

            view.updateState(viewState)
        }
}
