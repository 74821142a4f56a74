package com.oblera.publishing.hermes.library_bottom_nav.ui

import com.oblera.publishing.hermes.ui.common.DayNightValue

import kotlinx.coroutines.flow.Flow

/** The background colour of the bottom navigation, which the mini player above it takes on. */
interface BottomNavBackgroundColorProvider {
    fun bottomNavBackgroundColor(): Flow<DayNightValue<Int>>
}
