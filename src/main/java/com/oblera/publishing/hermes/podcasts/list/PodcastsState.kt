/*
 * Holds the podcasts list screen state: the section components, loaded through a DataState that
 * starts as Default, and the user's auth status, which stays Undetermined until it is set.
 */
package com.oblera.publishing.hermes.podcasts.list

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.ViewState

data class PodcastsState(
  val items: DataState<List<ComponentState>> = DataState.Default(),
  val userAuthStatus: UserAuthStatus = UserAuthStatus.Undetermined,
) : ViewState
