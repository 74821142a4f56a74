/*
 * Keeps the user field of the newsfeed web state in step with the authenticator and records URL
 * changes in the view state. When the view attaches, the auth status stream becomes an Rx
 * observable delivered on the UI scheduler. On subscribe, the view is first synced with the
 * current status, and then each emission is mapped to a data state. The view holds the
 * subscription for disposal.
 */
package com.oblera.publishing.hermes.presentation.newsfeedweb

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.BasePresenter
import com.oblera.publishing.hermes.presentation.newsfeedweb.model.NewsfeedWebState
import com.oblera.publishing.hermes.presentation.util.toDataState
import com.oblera.publishing.logger.Logger

import kotlinx.coroutines.rx2.asObservable

class NewsfeedWebPresenter(
  schedulerProvider: SchedulerProvider,
  private val authenticator: Authenticator
) : BasePresenter<NewsfeedWebContract.View, NewsfeedWebState>(schedulerProvider),
  NewsfeedWebContract.Presenter {

  companion object {

    private val TAG = NewsfeedWebPresenter::class.java.simpleName
  }

  override fun onViewAttached() {
    super.onViewAttached()

    val disposable = authenticator.observeAuthStatus().asObservable()
      .observeOn(schedulerProvider.ui())
      .doOnSubscribe {
        // A null current status maps to DataState.Default.
        val currentStatus = authenticator.authStatus?.toDataState() ?: DataState.Default()

        // Equal states skip the update, and bothNotLoggedIn treats any two Error states as a
        // match. So a new Error does not replace an Error already shown, even when the two differ.
        if (currentStatus != view.viewState.user) {
          // Sync the view with the current auth status, unless both states are logged out
          if (!bothNotLoggedIn(currentStatus, view.viewState.user)) {
            view.updateState(view.viewState.copy(user = currentStatus))
          }
        }
      }
      .map { it.toDataState() }
      .subscribe(
        { newUserState -> with(view) { updateState(viewState.copy(user = newUserState)) } },
        { Logger.w(TAG, "Authenticator.observeAuthStatus emitted error", it) }
      )

    // Tying the disposable to the view lets the view end this subscription when it disposes its
    // own.
    view.addDisposable(disposable)
  }

  private fun bothNotLoggedIn(
    user: DataState<UserDetails>,
    another: DataState<UserDetails>
  ): Boolean {
    return user is DataState.Error && another is DataState.Error
  }

  override fun loadUrl(url: String) {
    view.run {
      Logger.d(TAG, "Navigating NewsfeedWebActivity to: $url")
      updateState(viewState.copy(url = url))
    }
  }
}
