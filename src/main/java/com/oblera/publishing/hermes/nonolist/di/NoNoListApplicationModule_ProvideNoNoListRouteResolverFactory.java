/*
 * Yields a RouteResolver from NoNoListApplicationModule, given a NoNoListConfigRepository. The
 * module is kept as a direct field, and the repository is resolved from its provider only inside
 * get(). This lets the factory be built before the repository is needed. The result is exposed as
 * the general RouteResolver type, and a null return from the module raises an exception.
 */
package com.oblera.publishing.hermes.nonolist.di;

import com.oblera.publishing.hermes.nonolist.config.NoNoListConfigRepository;
import com.oblera.publishing.hermes.routing.RouteResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NoNoListApplicationModule_ProvideNoNoListRouteResolverFactory implements Factory<RouteResolver> {
  private final NoNoListApplicationModule module;

  private final Provider<NoNoListConfigRepository> noNoListConfigRepositoryProvider;

  public NoNoListApplicationModule_ProvideNoNoListRouteResolverFactory(
      NoNoListApplicationModule module,
      Provider<NoNoListConfigRepository> noNoListConfigRepositoryProvider) {
    this.module = module;
    this.noNoListConfigRepositoryProvider = noNoListConfigRepositoryProvider;
  }

  @Override
  public RouteResolver get() {
    return provideNoNoListRouteResolver(module, noNoListConfigRepositoryProvider.get());
  }

  public static NoNoListApplicationModule_ProvideNoNoListRouteResolverFactory create(
      NoNoListApplicationModule module,
      Provider<NoNoListConfigRepository> noNoListConfigRepositoryProvider) {
    return new NoNoListApplicationModule_ProvideNoNoListRouteResolverFactory(module, noNoListConfigRepositoryProvider);
  }

  /**
   * Can be called without a factory when the repository is already at hand. The module instance
   * must be non-null because its method is invoked on it.
   */
  public static RouteResolver provideNoNoListRouteResolver(NoNoListApplicationModule instance,
      NoNoListConfigRepository noNoListConfigRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideNoNoListRouteResolver(noNoListConfigRepository));
  }
}
