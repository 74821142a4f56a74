/*
 * Builds the main activity's shared view models from the injected toolbar configuration and UI
 * configuration; only the toolbar view model is known.
 */
package com.oblera.publishing.hermes.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.toolbar.DefaultToolbarStyleProvider
import com.oblera.publishing.hermes.toolbar.ToolbarViewModel
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider
import com.oblera.publishing.hermes.toolbar.state.TitleVariantChangedStateReducer
import javax.inject.Inject

/** Makes the view models that the main activity shares with its screens. */
class MainActivityViewModelFactory @Inject constructor(
    private val toolbarConfigurationProvider: ToolbarConfigurationProvider,
    private val uiConfiguration: UiConfiguration,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom matches ToolbarViewModel or any of its supertypes, so the unchecked
        // cast holds for the class asked for. Each call builds a new view model with its own
        // reducer and style provider, and any other class throws IllegalArgumentException.
        modelClass.isAssignableFrom(ToolbarViewModel::class.java) -> ToolbarViewModel(
            TitleVariantChangedStateReducer(
                DefaultToolbarStyleProvider(toolbarConfigurationProvider, uiConfiguration),
                toolbarConfigurationProvider,
            ),
        ) as T
        else -> throw IllegalArgumentException("Unknown view model $modelClass")
    }
}
