package com.oblera.publishing.hermes.mini_player.di

import android.graphics.Color

import androidx.lifecycle.ViewModelProvider

import com.oblera.publishing.hermes.main.MainActivityViewModelFactory
import com.oblera.publishing.hermes.mini_player.MiniPlayerAnimator
import com.oblera.publishing.hermes.mini_player.MiniPlayerFragment
import com.oblera.publishing.hermes.mini_player.MiniPlayerTextColorProvider
import com.oblera.publishing.hermes.mini_player.adapter.MiniPlayerViewPagerAdapter
import com.oblera.publishing.hermes.toolbar.TabBarTextColorProvider
import com.oblera.publishing.hermes.toolbar.ToolbarViewModel
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider

import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Module
abstract class MiniPlayerFragmentModule {
    @ContributesAndroidInjector(modules = [MiniPlayerModule::class])
    abstract fun miniPlayerFragment(): MiniPlayerFragment
}

/** The mini player's pieces that come from its fragment and its activity. */
@Module
object MiniPlayerModule {

    @Provides
    fun provideMiniPlayerViewClickListener(fragment: MiniPlayerFragment): MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener = fragment

    /** The bar shows and hides at once, as its own view's visibility. */
    @Provides
    fun provideMiniPlayerAnimator(fragment: MiniPlayerFragment): MiniPlayerAnimator = object : MiniPlayerAnimator {
        override fun showMiniPlayer() {
            fragment.view?.visibility = android.view.View.VISIBLE
        }

        override fun hideMiniPlayer() {
            fragment.view?.visibility = android.view.View.GONE
        }
    }

    /** The text colour of the activity's toolbar, where the brand's toolbar takes it from the page themes. */
    @Provides
    fun provideMiniPlayerTextColorProvider(
        fragment: MiniPlayerFragment,
        factory: MainActivityViewModelFactory,
        toolbarConfigurationProvider: ToolbarConfigurationProvider,
    ): MiniPlayerTextColorProvider = MiniPlayerTextColorProvider(
        toolbarConfigurationProvider.toolbarConfiguration,
        ViewModelProvider(fragment.requireActivity(), factory)[ToolbarViewModel::class.java],
    )

    /** The app shows no tab bar, so the buttons keep the dark text colour. */
    @Provides
    fun provideTabBarTextColorProvider(): TabBarTextColorProvider = object : TabBarTextColorProvider {
        override val textColor: StateFlow<Int> = MutableStateFlow(Color.DKGRAY)
    }
}
