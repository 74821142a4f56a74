package com.oblera.publishing.hermes.new_ui.di

import com.oblera.publishing.hermes.router.RouterFragmentRefererHelper
import dagger.Module
import dagger.Provides

/** Tells which referrer an intent that opens a screen through the router came with. */
@Module
object RouterModule {

    @Provides
    fun provideRouterFragmentRefererHelper(): RouterFragmentRefererHelper = RouterFragmentRefererHelper()
}
