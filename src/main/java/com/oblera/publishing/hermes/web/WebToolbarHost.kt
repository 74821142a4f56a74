/*
 * Holds the web screen's toolbar state in one MutableStateFlow, exposed as a read-only StateFlow
 * for the toolbar to collect. The initial state takes share visibility, url and the frontpage flag
 * from the constructor. titleVariant and backgroundToolbarState stay null until their setters run.
 * Each setter replaces one part of the state through update and copy, leaving the other fields as
 * they were.
 */
package com.oblera.publishing.hermes.web

import com.oblera.publishing.hermes.toolbar.BackgroundToolbarState
import com.oblera.publishing.hermes.toolbar.TitleVariant
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.item.UserMenuState
import com.oblera.publishing.hermes.ui.common.DayNightValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * isInsideTabs is stored as isFrontpage in the initial state.
 */
class WebToolbarHost(shouldShowShareButton: Boolean, url: String, isInsideTabs: Boolean) : ToolbarHost {
    private val _screenToolbarState: MutableStateFlow<ToolbarScreenState.Web> =
        MutableStateFlow(
            value = ToolbarScreenState.Web(
                titleVariant = null,
                backgroundToolbarState = null,
                showShare = shouldShowShareButton,
                url = url,
                isFrontpage = isInsideTabs
            )
        )

    override val screenToolbarState: StateFlow<ToolbarScreenState.Web> = _screenToolbarState

    internal fun setUserMenuState(userMenuState: UserMenuState) {
        // update re-runs the copy if the value changed in between, so calls to different setters
        // do not drop each other's changes.
        _screenToolbarState.update { current ->
            current.copy(userMenuState = userMenuState)
        }
    }

    internal fun setToolbarVariant(
        currentUrl: String,
        theme: Any?,
        restriction: String?
    ) {
        // Each call replaces the whole title variant, so callers pass the current url, theme and
        // restriction together.
        _screenToolbarState.update { current ->
            current.copy(
                titleVariant = TitleVariant.Web(currentUrl, theme, restriction)
            )
        }
    }

    internal fun setActiveExperimentsIdsList(activeExperiments: List<String>) {
        _screenToolbarState.update { current ->
            current.copy(
                activeExperimentsIds = activeExperiments
            )
        }
    }

    internal fun setToolbarBackground(
        backgroundColor: DayNightValue<Int>,
        borderColor: DayNightValue<Int>,
        dividerColor: DayNightValue<Int>,
    ) {
        // The three colours are always set together as one BackgroundToolbarState; there is no
        // setter for a single colour.
        _screenToolbarState.update { current ->
            current.copy(
                backgroundToolbarState = BackgroundToolbarState(
                    backgroundColor = backgroundColor,
                    borderColor = borderColor,
                    dividerColor = dividerColor,
                )
            )
        }
    }
}
