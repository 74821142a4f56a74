package com.oblera.publishing.hermes.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.publishing.hermes.toolbar.ToolbarViewModel
import javax.inject.Inject

/** Makes the view models that the main activity shares with its screens. */
class MainActivityViewModelFactory @Inject constructor() : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(ToolbarViewModel::class.java) -> ToolbarViewModel() as T
        else -> throw IllegalArgumentException("Unknown view model $modelClass")
    }
}
