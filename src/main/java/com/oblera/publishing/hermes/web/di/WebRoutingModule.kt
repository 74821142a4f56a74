package com.oblera.publishing.hermes.web.di

import android.content.Context
import com.oblera.publishing.hermes.new_ui.routing.routes.WebRoute
import com.oblera.publishing.hermes.new_ui.routing.routes.WebTagRoute
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The web routes: the newspaper's own pages open in the app's web view, its tag pages as feeds. */
@Module
object WebRoutingModule {
    @Provides
    @IntoSet
    fun provideWebRoute(routerConfiguration: RouterConfiguration): RouteResolver =
        WebRoute(routerConfiguration.internallySupportedWebDomains)

    @Provides
    @IntoSet
    fun provideWebTagRoute(@ApplicationContext context: Context): RouteResolver = WebTagRoute(context)
}
