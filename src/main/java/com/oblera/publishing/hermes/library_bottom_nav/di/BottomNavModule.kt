package com.oblera.publishing.hermes.library_bottom_nav.di

import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavBackgroundColorProvider
import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavVisibilityManager
import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.EmptyValue

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The bottom navigation's side of the main activity's screens. SA shows no bottom navigation: there is none to hide
 * (the onboarding), it has no colour for the mini player to take on, and no tab controller is bound for the look-up.
 */
@Module
object BottomNavModule {

    @Provides
    fun provideBottomNavVisibilityManager(): BottomNavVisibilityManager = object : BottomNavVisibilityManager {
        override fun hideBottomNav() = Unit
    }

    @Provides
    fun provideBottomNavBackgroundColorProvider(): BottomNavBackgroundColorProvider = object : BottomNavBackgroundColorProvider {
        override fun bottomNavBackgroundColor(): Flow<DayNightValue<Int>> = flowOf(EmptyValue())
    }
}
