/*
 * Supplies the mini player's background color as a flow. When the remote toolbar style is enabled,
 * it follows the toolbar view state's background color. Otherwise it emits a single null and
 * completes.
 */
package com.oblera.publishing.hermes.new_ui.mini_player

import androidx.activity.viewModels

import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.main.MainActivityViewModelFactory
import com.oblera.publishing.hermes.mini_player.MiniPlayerBackgroundColorProvider
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.toolbar.ToolbarViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map

class HermesMiniPlayerBackgroundColorProvider(
    private val activity: MainActivity,
    private val factory: MainActivityViewModelFactory,
    private val uiConfiguration: UiConfiguration
) : MiniPlayerBackgroundColorProvider {

    override fun miniPlayerBackgroundColor(): Flow<Int?> {

        return if (uiConfiguration.usesRemoteToolbarStyle) {
            // The viewModels delegate resolves the activity-scoped ToolbarViewModel lazily through
            // the given factory.
            val viewModel by activity.viewModels<ToolbarViewModel> { factory }
            viewModel.toolbarViewState.map { it.backgroundColor }
        } else {
            listOf(null as Int?).asFlow()
        }
    }
}
