package com.oblera.publishing.hermes.menu.di;

import com.oblera.publishing.hermes.routing.RouteResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuRoutingModule_ProvideMenuRouteResolverFactory implements Factory<RouteResolver> {
  private final MenuRoutingModule module;

  public MenuRoutingModule_ProvideMenuRouteResolverFactory(MenuRoutingModule module) {
    this.module = module;
  }

  @Override
  public RouteResolver get() {
    return provideMenuRouteResolver(module);
  }

  public static MenuRoutingModule_ProvideMenuRouteResolverFactory create(MenuRoutingModule module) {
    return new MenuRoutingModule_ProvideMenuRouteResolverFactory(module);
  }

  public static RouteResolver provideMenuRouteResolver(MenuRoutingModule instance) {
    // A null from the module throws here instead of being added to the resolver set.
    return Preconditions.checkNotNullFromProvides(instance.provideMenuRouteResolver());
  }
}
