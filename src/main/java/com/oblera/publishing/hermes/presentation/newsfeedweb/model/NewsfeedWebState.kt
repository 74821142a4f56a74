/*
 * Carries the newsfeed web view state: the URL to load, and the user data state, which starts at
 * DataState.Default.
 */
package com.oblera.publishing.hermes.presentation.newsfeedweb.model

import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.ViewState

data class NewsfeedWebState(
  val url: String = "",
  val user: DataState<UserDetails> = DataState.Default()
) : ViewState {

  override fun toString(): String {
    return "NewsfeedState(url=$url, "
  }
}
