package com.oblera.publishing.hermes.di.hermes

import android.content.Context
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration
import com.oblera.publishing.hermes.auth.intent.LoginIntentCreator
import com.oblera.publishing.hermes.coroutines.AndroidDispatcherProvider
import com.oblera.publishing.hermes.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.di.coroutines.CoroutinesModule
import com.oblera.publishing.hermes.initialization.ActivityElementInitializer
import com.oblera.publishing.hermes.initialization.ElementInitializer
import com.oblera.publishing.hermes.initialization.HermesLaunchInitializer
import com.oblera.publishing.hermes.initialization.LaunchInitializer
import com.oblera.publishing.hermes.new_ui.routing.HermesRouter
import com.oblera.publishing.hermes.new_ui.routing.routes.InternalRouteResolver
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.rx.AndroidSchedulerProvider
import com.oblera.publishing.hermes.ui.common.configuration.FrontpageConfiguration
import com.oblera.publishing.library_common_dagger.ApplicationContext
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import dagger.multibindings.Multibinds
import javax.inject.Singleton

/**
 * The app's start: the launch initializer and the initializer sets that the parts add to, and the
 * URL router with the set of route resolvers that the parts add to.
 */
@Module(includes = [CoroutinesModule::class])
abstract class HermesModule {
    @Binds
    abstract fun bindLaunchInitializer(launchInitializer: HermesLaunchInitializer): LaunchInitializer

    @Multibinds
    abstract fun elementInitializers(): Set<ElementInitializer>

    @Multibinds
    abstract fun activityElementInitializers(): Set<ActivityElementInitializer>

    @Multibinds
    abstract fun routeResolvers(): Set<RouteResolver>

    /** Links by type and id: sections, tags, stories, blends, collections, authors and articles. */
    @Binds
    @IntoSet
    abstract fun bindInternalRouteResolver(resolver: InternalRouteResolver): RouteResolver

    companion object {
        /** The dispatchers under the name that part of the app injects them by. */
        @Provides
        fun provideDispatcherProvider(): DispatcherProvider = AndroidDispatcherProvider()

        /** The Rx schedulers that the presenters and the drawer subscribe and observe on. */
        @Provides
        fun provideSchedulerProvider(): SchedulerProvider = AndroidSchedulerProvider()

        /** HermesRouter's own routes with the resolvers that the parts add, ranked by order. */
        @Provides
        @Singleton
        fun provideRouter(
            @ApplicationContext context: Context,
            loginIntentCreator: LoginIntentCreator,
            routerConfiguration: RouterConfiguration,
            routeResolvers: Set<@JvmSuppressWildcards RouteResolver>,
            webFlowsConfiguration: WebFlowsConfiguration,
            authenticator: Authenticator,
            frontpageConfiguration: FrontpageConfiguration,
        ): Router = HermesRouter(
            context = context,
            loginIntentCreator = loginIntentCreator,
            routerConfiguration = routerConfiguration,
            appSpecificRoutes = routeResolvers.toList(),
            webFlowsConfiguration = webFlowsConfiguration,
            authenticator = authenticator,
            frontpageConfiguration = frontpageConfiguration,
        )
    }
}
