/*
 * Supplies the toolbar background color as a flow: it follows the view model's state when remote
 * styling is on, and otherwise it gives a fixed empty value.
 */
package com.oblera.publishing.hermes.toolbar.state

import com.oblera.publishing.hermes.toolbar.ToolbarViewModel
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfiguration
import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.EmptyValue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map

class ToolbarBackgroundColorProvider(
    private val toolbarConfiguration: ToolbarConfiguration,
    private val toolbarViewModel: ToolbarViewModel,
) {
    /**
     * The styling flag is read once, each time this is called, so a flow that is already in use
     * keeps the branch it started with.
     */
    fun toolbarBackgroundColor(): Flow<DayNightValue<Int>> =
        if (toolbarConfiguration.usesRemoteToolbarStyle) {
            toolbarViewModel.toolbarViewState.map { it.backgroundColor }
        } else {
            // Emits one EmptyValue and then completes.
            listOf(EmptyValue<Int>()).asFlow()
        }

    fun isBackgroundColorDefault(color: DayNightValue<Int>): Boolean = toolbarViewModel.isBackgroundColorDefault(color)
}
