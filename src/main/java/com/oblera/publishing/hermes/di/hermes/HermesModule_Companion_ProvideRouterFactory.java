/*
 * Supplies the app's Router: each get() pulls all seven dependencies from their providers, in
 * parameter order, and passes them to the static provideRouter, which calls
 * HermesModule.Companion.provideRouter to build a HermesRouter. The route resolvers arrive as the
 * multibound set that the parts contribute to, and the module turns that set into the list
 * HermesRouter takes, in the set's iteration order.
 */
package com.oblera.publishing.hermes.di.hermes;

import android.content.Context;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration;
import com.oblera.publishing.hermes.auth.intent.LoginIntentCreator;
import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;
import com.oblera.publishing.hermes.ui.common.configuration.FrontpageConfiguration;
import java.util.Set;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a new router on each get(); the component keeps one, as the binding is a singleton.
 */
public final class HermesModule_Companion_ProvideRouterFactory implements Factory<Router> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginIntentCreator> loginIntentCreatorProvider;

  private final Provider<RouterConfiguration> routerConfigurationProvider;

  private final Provider<Set<RouteResolver>> routeResolversProvider;

  private final Provider<WebFlowsConfiguration> webFlowsConfigurationProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<FrontpageConfiguration> frontpageConfigurationProvider;

  /**
   * Stores the providers as given and calls none of them, so nothing is resolved while the
   * component wires its bindings.
   */
  public HermesModule_Companion_ProvideRouterFactory(Provider<Context> contextProvider,
      Provider<LoginIntentCreator> loginIntentCreatorProvider,
      Provider<RouterConfiguration> routerConfigurationProvider,
      Provider<Set<RouteResolver>> routeResolversProvider,
      Provider<WebFlowsConfiguration> webFlowsConfigurationProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<FrontpageConfiguration> frontpageConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.loginIntentCreatorProvider = loginIntentCreatorProvider;
    this.routerConfigurationProvider = routerConfigurationProvider;
    this.routeResolversProvider = routeResolversProvider;
    this.webFlowsConfigurationProvider = webFlowsConfigurationProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.frontpageConfigurationProvider = frontpageConfigurationProvider;
  }

  @Override
  public Router get() {
    // Each call fetches a value from every provider afresh, so an unscoped dependency is built
    // anew for each router.
    return provideRouter(contextProvider.get(), loginIntentCreatorProvider.get(), routerConfigurationProvider.get(), routeResolversProvider.get(), webFlowsConfigurationProvider.get(), authenticatorProvider.get(), frontpageConfigurationProvider.get());
  }

  /**
   * Wraps the providers without calling them; no dependency is fetched until get().
   */
  public static HermesModule_Companion_ProvideRouterFactory create(
      Provider<Context> contextProvider, Provider<LoginIntentCreator> loginIntentCreatorProvider,
      Provider<RouterConfiguration> routerConfigurationProvider,
      Provider<Set<RouteResolver>> routeResolversProvider,
      Provider<WebFlowsConfiguration> webFlowsConfigurationProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<FrontpageConfiguration> frontpageConfigurationProvider) {
    return new HermesModule_Companion_ProvideRouterFactory(contextProvider, loginIntentCreatorProvider, routerConfigurationProvider, routeResolversProvider, webFlowsConfigurationProvider, authenticatorProvider, frontpageConfigurationProvider);
  }

  public static Router provideRouter(Context context, LoginIntentCreator loginIntentCreator,
      RouterConfiguration routerConfiguration, Set<RouteResolver> routeResolvers,
      WebFlowsConfiguration webFlowsConfiguration, Authenticator authenticator,
      FrontpageConfiguration frontpageConfiguration) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null Router never reaches a caller.
    return Preconditions.checkNotNullFromProvides(HermesModule.Companion.provideRouter(context, loginIntentCreator, routerConfiguration, routeResolvers, webFlowsConfiguration, authenticator, frontpageConfiguration));
  }
}
