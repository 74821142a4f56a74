/*
 * Creates PushHistoryViewModel for ViewModelProvider from its repository and config.
 */
package com.oblera.publishing.hermes.pushhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.publishing.hermes.core.pushhistory.repository.PushHistoryRepository
import com.oblera.publishing.hermes.pushhistory.config.PushHistoryConfig

class PushHistoryViewModelFactory(
    private val pushHistoryRepository: PushHistoryRepository,
    private val pushHistoryConfig: PushHistoryConfig,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked and a PushHistoryViewModel is always returned, so the unchecked
     * cast holds only when that class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PushHistoryViewModel(pushHistoryRepository, pushHistoryConfig) as T
}
