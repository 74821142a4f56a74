/*
 * Supplies a TabBarController to the tab fragment graph. The nested Bindings module declares the
 * tab bar config provider and the custom navigation items provider as optional, so an app may bind
 * them or leave them out. The provider method builds the controller from whichever config provider
 * is bound, or from NotImplementedTabBarConfigProvider when none is.
 */
package com.oblera.publishing.hermes.new_ui.di.android.frontpage

import com.google.common.base.Optional
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.di.TabFragmentScope
import com.oblera.publishing.hermes.new_ui.tabs.NotImplementedTabBarConfigProvider
import com.oblera.publishing.hermes.new_ui.tabs.TabBarConfigProvider
import com.oblera.publishing.hermes.new_ui.tabs.TabBarController
import com.oblera.publishing.hermes.new_ui.tabs.TabFragment
import com.oblera.publishing.hermes.routing.CustomNavigationItemsProvider
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides

@Module(includes = [TabFragmentModule.Bindings::class])
class TabFragmentModule {

    @Module
    abstract class Bindings {
        @BindsOptionalOf
        abstract fun appSpecificTabBarConfigProvider(): TabBarConfigProvider

        @BindsOptionalOf
        abstract fun customNavigationItemsProvider(): CustomNavigationItemsProvider
    }

    @TabFragmentScope
    @Provides
    fun provideTabBarController(
        tabBarConfigProvider: Optional<TabBarConfigProvider>,
        tabFragment: TabFragment,
        schedulerProvider: SchedulerProvider
    ): TabBarController {
        // One controller is kept per TabFragmentScope; an unbound provider arrives as an absent
        // Optional rather than failing the graph, and `or` swaps in the fallback.
        return TabBarController(
            tabBarConfigProvider.or(NotImplementedTabBarConfigProvider()),
            tabFragment,
            schedulerProvider
        )
    }
}
