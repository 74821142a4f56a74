package com.oblera.publishing.hermes.toolbar

import kotlinx.coroutines.flow.StateFlow

/** The text colour of the tab bar, which the mini player's buttons are tinted with. */
interface TabBarTextColorProvider {
    val textColor: StateFlow<Int>
}
