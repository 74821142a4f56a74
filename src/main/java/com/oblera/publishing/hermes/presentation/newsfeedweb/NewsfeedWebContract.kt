/*
 * Declares the MVP pair for the newsfeed web screen. The view exposes a stream of user data states
 * and actions to go back, load the default URL and refresh. The presenter adds one call that
 * changes the URL held in the view state.
 */
package com.oblera.publishing.hermes.presentation.newsfeedweb

import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.BaseContract
import com.oblera.publishing.hermes.presentation.mvp.BaseView
import com.oblera.publishing.hermes.presentation.newsfeedweb.model.NewsfeedWebState

import io.reactivex.Observable

interface NewsfeedWebContract {

  interface View : BaseView<NewsfeedWebState> {

    val userStateChanges: Observable<DataState<UserDetails>>

    fun goBack(): Boolean

    fun loadDefaultUrl()

    fun refresh()
  }

  interface Presenter : BaseContract.Presenter<View, NewsfeedWebState> {

    fun loadUrl(url: String)
  }
}
