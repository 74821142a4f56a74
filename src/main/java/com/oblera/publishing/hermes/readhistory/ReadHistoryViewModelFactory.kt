/*
 * Creates ReadHistoryViewModel for ViewModelProvider from the repository and the item mapper.
 */
package com.oblera.publishing.hermes.readhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.publishing.hermes.core.readhistory.repository.ReadHistoryRepository
import com.oblera.publishing.hermes.readhistory.ui.ReadHistoryItemUiStateCreator

class ReadHistoryViewModelFactory(
    private val readHistoryRepository: ReadHistoryRepository,
    private val readHistoryItemUiStateCreator: ReadHistoryItemUiStateCreator,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the unchecked cast is sound only when ReadHistoryViewModel or one of
     * its supertypes is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ReadHistoryViewModel(readHistoryRepository, readHistoryItemUiStateCreator) as T
}
