/*
 * Holds the push history list as a DataState, which starts as DataState.Default before anything
 * loads.
 */
package com.oblera.publishing.hermes.presentation.pushhistory.model

import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.ViewState

data class PushHistoryState (
    val pushes: DataState<List<PushHistoryItem>> = DataState.Default(),
): ViewState
