/*
 * Dagger factory for the gallery route resolver. get() and the static provideGalleryRouteResolver
 * both call the provider method on the held module, and create() wraps a module in a new factory.
 */
package com.oblera.di;

import com.oblera.publishing.hermes.routing.RouteResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the gallery's RouteResolver from the routing module.
 */
public final class GalleryRoutingModule_ProvideGalleryRouteResolverFactory implements Factory<RouteResolver> {
  private final GalleryRoutingModule module;

  public GalleryRoutingModule_ProvideGalleryRouteResolverFactory(GalleryRoutingModule module) {
    this.module = module;
  }

  @Override
  public RouteResolver get() {
    return provideGalleryRouteResolver(module);
  }

  public static GalleryRoutingModule_ProvideGalleryRouteResolverFactory create(
      GalleryRoutingModule module) {
    return new GalleryRoutingModule_ProvideGalleryRouteResolverFactory(module);
  }

  public static RouteResolver provideGalleryRouteResolver(GalleryRoutingModule instance) {
    // A null from the module fails here with an exception instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryRouteResolver());
  }
}
