package com.oblera.publishing.hermes.toolbar

import androidx.lifecycle.ViewModel
import com.oblera.publishing.hermes.toolbar.state.MenuItemChangedStateReducer
import com.oblera.publishing.hermes.toolbar.state.SetMenuItemsStateReducer
import com.oblera.publishing.hermes.toolbar.state.SetTtitleStateReducer
import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.EmptyValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The main activity's toolbar, shared by its screens: they post [ToolbarStateEvent]s, the activity
 * shows [toolbarViewState] and reports the clicks on its menu, which the screen on top reads from
 * [menuClickEvents].
 */
class ToolbarViewModel(
    /** Turns a screen's title variant into the toolbar's logo or text (`TitleVariantChangedStateReducer`). */
    private val titleVariantReducer: StateReducer<ToolbarViewState, ToolbarStateEvent.TitleVariantChanged>,
) : ViewModel() {

    private val state = MutableStateFlow(ToolbarViewState())
    val toolbarViewState: StateFlow<ToolbarViewState> = state.asStateFlow()

    private val menuClicks = MutableSharedFlow<ToolbarMenuItem.Standard>(extraBufferCapacity = 1)
    val menuClickEvents: Flow<ToolbarMenuItem.Standard> = menuClicks.asSharedFlow()

    fun postToolbarEvent(event: ToolbarStateEvent) {
        state.update { current ->
            when (event) {
                is ToolbarStateEvent.TitleChanged -> SetTtitleStateReducer.reduce(current, event)
                is ToolbarStateEvent.MenuItemsChanged -> SetMenuItemsStateReducer.reduce(current, event)
                is ToolbarStateEvent.MenuItemChanged -> MenuItemChangedStateReducer.reduce(current, event)
                is ToolbarStateEvent.BackgroundChanged ->
                    current.copy(backgroundColor = event.backgroundColor, underlineColor = event.underlineColor)
                ToolbarStateEvent.BackgroundChangedToDefault ->
                    current.copy(backgroundColor = EmptyValue(), underlineColor = EmptyValue())
                is ToolbarStateEvent.TitleVariantChanged -> titleVariantReducer.reduce(current, event)
            }
        }
    }

    fun changeBackgroundToDefault() = postToolbarEvent(ToolbarStateEvent.BackgroundChangedToDefault)

    fun isBackgroundColorDefault(color: DayNightValue<Int>): Boolean = !color.isSet()

    /** The menu item [id] of the current menu was clicked; ids the menu doesn't hold are ignored. */
    fun onMenuItemClicked(id: Int): Boolean {
        val item = state.value.menuItems
            .flatMap { if (it is ToolbarMenuItem.Bundle) it.items else listOf(it) }
            .filterIsInstance<ToolbarMenuItem.Standard>()
            .firstOrNull { it.id == id } ?: return false
        return menuClicks.tryEmit(item)
    }
}
