package com.oblera.publishing.hermes.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.publishing.hermes.toolbar.ToolbarViewModel
import javax.inject.Inject
import javax.inject.Provider

/**
 * Makes the view models the main activity shares with its screens, such as the toolbar's. Asked
 * through the activity's ViewModelProvider, so each is made once per activity.
 */
class MainActivityViewModelFactory @Inject constructor(
    private val toolbarViewModel: Provider<ToolbarViewModel>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        ToolbarViewModel::class.java -> toolbarViewModel.get() as T
        else -> throw IllegalArgumentException("Unknown view model $modelClass")
    }
}
