/*
 * Drives the web screen's state. On attach it mirrors the user's sign-in status into WebState, and
 * loadUrl turns the web sign-in status into a redirection state. Both subscriptions deliver on the
 * UI scheduler and are added to the view's disposables. A logged-out user skips web sign-in and is
 * sent straight to the URL.
 */
package com.oblera.publishing.hermes.presentation.web

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.WebAuthStatus
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.BasePresenter
import com.oblera.publishing.hermes.presentation.util.toDataState
import com.oblera.publishing.hermes.presentation.web.model.Redirection
import com.oblera.publishing.hermes.presentation.web.model.WebState
import com.oblera.publishing.logger.Logger

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

class WebPresenter(
  schedulerProvider: SchedulerProvider,
  private val authenticator: Authenticator,
  private val webAuthenticator: WebAuthenticator,
) : BasePresenter<WebContract.View, WebState>(schedulerProvider), WebContract.Presenter {

  override fun onViewAttached() {
    super.onViewAttached()

    authenticator.observeAuthStatus()
      .observeOn(schedulerProvider.ui())
      .doOnSubscribe {
        // Pushes the current status as soon as the subscription starts, but skips the update when
        // the view already holds an equal user state.
        with(authenticator.authStatus.toDataState()) {
          if (this != view.viewState.user) {
            view.updateState(view.viewState.copy(user = this))
          }
        }
      }
      .map { it.toDataState() }
      .subscribe(
        { newUserState ->
          view.updateState(view.viewState.copy(user = newUserState))
        },
        {
          Logger.w(TAG, "Authenticator.userAuthStatusObservable emitted error", it)
        }
      ).let { view.addDisposable(it) }
  }

  override fun loadUrl(url: String, referrerUrl: String?) {
    // Web sign-in is awaited only for a logged-in user. Otherwise a single NotAuthenticated value
    // makes the page navigate at once.
    val webAuthErrorObservable = if (authenticator.authStatus is UserAuthStatus.LoggedIn) {
      webAuthenticator.webAuthStatusObservable
    } else {
      Observable.just(WebAuthStatus.NotAuthenticated())
    }

    val disposable = webAuthErrorObservable.observeOn(schedulerProvider.ui())
      .subscribeBy(onError = {
        Logger.v(TAG, "loadUrl() error occurred " + it.message)
      }, onNext = {
        when (it) {
          is WebAuthStatus.Authenticated -> {
            Logger.v(TAG, "Successfully Authenticated, ")
            updateUrlState(url, referrerUrl)
          }

          is WebAuthStatus.InProgress -> showProgress()
          is WebAuthStatus.NotAuthenticated -> {
            // When web sign-in fails, the page still navigates, just without authentication.
            Logger.v(TAG, "NotAuthenticated" + it.reason?.message.toString())
            updateUrlState(url, referrerUrl)
          }
        }
      })
    view.addDisposable(disposable)
  }

  private fun updateUrlState(url: String, referrerUrl: String?) {
    Logger.i(TAG, "Navigating WebFragment to: $url\nReferrer: $referrerUrl")

    // A Success redirection tells the view to open the URL with its referrer.
    view.updateState(view.viewState.copy(redirection = DataState.Success(Redirection(url, referrerUrl))))
  }

  private fun showProgress() {
    // Progress replaces any earlier redirection while web sign-in is still running.
    view.updateState(view.viewState.copy(redirection = DataState.Progress()))
  }

  companion object {
    private val TAG = WebPresenter::class.java.simpleName
  }
}
