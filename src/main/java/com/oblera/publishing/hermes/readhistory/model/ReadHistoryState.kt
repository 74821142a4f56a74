/*
 * Holds read-history view state; its item list starts as DataState.Default until replaced.
 */
package com.oblera.publishing.hermes.readhistory.model

import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.ViewState

data class ReadHistoryState(
    val readHistory: DataState<List<ReadHistoryItem>> = DataState.Default()
) : ViewState
