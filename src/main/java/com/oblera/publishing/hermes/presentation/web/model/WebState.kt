/*
 * View state pairing a Redirection with the user's details, each wrapped in a DataState that
 * starts as DataState.Default.
 */
package com.oblera.publishing.hermes.presentation.web.model

import com.oblera.publishing.hermes.auth.UserDetails
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.ViewState

data class WebState(
    val redirection: DataState<Redirection> = DataState.Default(),
    val user: DataState<UserDetails> = DataState.Default()
) : ViewState
