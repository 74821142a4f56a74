/*
 * Dagger factory for the named skip-route set. get() and the static provideSkipRoutes both call
 * the Kotlin companion's provideSkipRoutes and reject a null result.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.routing.RouteResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

/**
 * Takes no dependencies and keeps no state, so one shared instance serves every caller.
 */
public final class LookUpFragmentBuilder_LookUpModule_Companion_ProvideSkipRoutesFactory implements Factory<Set<RouteResolver>> {
  @Override
  public Set<RouteResolver> get() {
    // Each call returns a fresh one-element set built by setOf in the companion; only the factory
    // is shared, not the set.
    return provideSkipRoutes();
  }

  public static LookUpFragmentBuilder_LookUpModule_Companion_ProvideSkipRoutesFactory create() {
    // InstanceHolder is initialised on first access to INSTANCE, so the single factory is created
    // lazily and exactly once under the JVM's class-initialisation rules.
    return InstanceHolder.INSTANCE;
  }

  public static Set<RouteResolver> provideSkipRoutes() {
    return Preconditions.checkNotNullFromProvides(LookUpFragmentBuilder.LookUpModule.Companion.provideSkipRoutes());
  }

  private static final class InstanceHolder {
    private static final LookUpFragmentBuilder_LookUpModule_Companion_ProvideSkipRoutesFactory INSTANCE = new LookUpFragmentBuilder_LookUpModule_Companion_ProvideSkipRoutesFactory();
  }
}
