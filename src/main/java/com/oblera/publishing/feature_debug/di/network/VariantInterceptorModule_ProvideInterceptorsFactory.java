/*
 * Dagger factory for the interceptor set. get and the static provideInterceptors both call the
 * module object's provider, and the factory holds no state, so each instance from create behaves
 * the same.
 */
package com.oblera.publishing.feature_debug.di.network;

import com.oblera.publishing.hermes.core.network.interceptors.InterceptorWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class VariantInterceptorModule_ProvideInterceptorsFactory implements Factory<Set<InterceptorWrapper>> {
  public VariantInterceptorModule_ProvideInterceptorsFactory() {
  }

  @Override
  public Set<InterceptorWrapper> get() {
    return provideInterceptors();
  }

  public static VariantInterceptorModule_ProvideInterceptorsFactory create() {
    return new VariantInterceptorModule_ProvideInterceptorsFactory();
  }

  public static Set<InterceptorWrapper> provideInterceptors() {
    // Throws a NullPointerException if the provider returns null, so get never hands out null.
    return Preconditions.checkNotNullFromProvides(VariantInterceptorModule.INSTANCE.provideInterceptors());
  }
}
