/*
 * Supplies a RouteResolver for the bookmarks routes. It passes a RouterConfiguration from its
 * provider to BookmarksRoutingModule.provideBookmarksRouteResolver and rejects a null result.
 */
package com.oblera.publishing.hermes.bookmarks.di;

import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BookmarksRoutingModule_ProvideBookmarksRouteResolverFactory implements Factory<RouteResolver> {
  /**
   * Stored as given and reused for every get call, so any state the module holds is shared by all
   * resolvers it produces.
   */
  private final BookmarksRoutingModule module;

  private final Provider<RouterConfiguration> routerConfigurationProvider;

  public BookmarksRoutingModule_ProvideBookmarksRouteResolverFactory(BookmarksRoutingModule module,
      Provider<RouterConfiguration> routerConfigurationProvider) {
    this.module = module;
    this.routerConfigurationProvider = routerConfigurationProvider;
  }

  @Override
  public RouteResolver get() {
    // Each call reads the router configuration again and reruns the module method. Whether callers
    // share one resolver therefore depends on any scoping around this factory, not on this class.
    return provideBookmarksRouteResolver(module, routerConfigurationProvider.get());
  }

  public static BookmarksRoutingModule_ProvideBookmarksRouteResolverFactory create(
      BookmarksRoutingModule module,
      Provider<RouterConfiguration> routerConfigurationProvider) {
    return new BookmarksRoutingModule_ProvideBookmarksRouteResolverFactory(module, routerConfigurationProvider);
  }

  public static RouteResolver provideBookmarksRouteResolver(BookmarksRoutingModule instance,
      RouterConfiguration routerConfiguration) {
    // A null from the module method causes a NullPointerException here, so injected code never
    // receives a null RouteResolver.
    return Preconditions.checkNotNullFromProvides(instance.provideBookmarksRouteResolver(routerConfiguration));
  }
}
