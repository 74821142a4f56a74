/*
 * Supplies the mini player's text color as a flow. When the toolbar configuration uses the remote
 * toolbar style, each toolbar view state is mapped to its mini-player color. Otherwise a single
 * EmptyValue is emitted and the flow completes.
 */
package com.oblera.publishing.hermes.mini_player

import com.oblera.publishing.hermes.toolbar.ToolbarViewModel
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfiguration
import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.EmptyValue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map

class MiniPlayerTextColorProvider(
    private val toolbarConfiguration: ToolbarConfiguration,
    private val toolbarViewModel: ToolbarViewModel,
) {

    fun miniPlayerTextColor(): Flow<DayNightValue<Int>> {
        return if (toolbarConfiguration.usesRemoteToolbarStyle) {
            toolbarViewModel.toolbarViewState.map { it.miniPlayerTextColor }
        } else {
            listOf(EmptyValue<Int>()).asFlow()
        }
    }
}
