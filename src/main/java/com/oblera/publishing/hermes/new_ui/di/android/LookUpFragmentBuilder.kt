package com.oblera.publishing.hermes.new_ui.di.android

import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavTabController
import com.oblera.publishing.hermes.new_ui.routing.routes.LookUpRouteResolver
import com.oblera.publishing.hermes.router.LookUpFragment
import com.oblera.publishing.hermes.routing.RouteResolver
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import javax.inject.Named

/** Injects the look-up dialog that unknown links go through. */
@Module
abstract class LookUpFragmentBuilder {

    @ContributesAndroidInjector(modules = [LookUpModule::class])
    abstract fun lookUpFragment(): LookUpFragment

    @Module
    abstract class LookUpModule {
        /** Apps without a bottom navigation bind none. */
        @BindsOptionalOf
        abstract fun bottomNavTabController(): BottomNavTabController

        companion object {
            /** A looked-up link, or the original one when the look-up fails, is not looked up again. */
            @Provides
            @Named(LookUpFragment.INJECT_SKIP_ROUTES)
            fun provideSkipRoutes(): Set<RouteResolver> = setOf(LookUpRouteResolver)
        }
    }
}
