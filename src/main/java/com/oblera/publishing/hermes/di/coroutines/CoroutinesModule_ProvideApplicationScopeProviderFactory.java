/*
 * Supplies an ApplicationScopeProvider that CoroutinesModule.INSTANCE builds from an Android
 * Context, fetching the Context through its Provider on each get call and rejecting a null result.
 */
package com.oblera.publishing.hermes.di.coroutines;

import android.content.Context;

import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoroutinesModule_ProvideApplicationScopeProviderFactory implements Factory<ApplicationScopeProvider> {
  private final Provider<Context> contextProvider;

  public CoroutinesModule_ProvideApplicationScopeProviderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationScopeProvider get() {
    // The Context is requested only here, not at construction, so holding the factory does not
    // resolve a Context.
    return provideApplicationScopeProvider(contextProvider.get());
  }

  public static CoroutinesModule_ProvideApplicationScopeProviderFactory create(
      Provider<Context> contextProvider) {
    return new CoroutinesModule_ProvideApplicationScopeProviderFactory(contextProvider);
  }

  public static ApplicationScopeProvider provideApplicationScopeProvider(Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideApplicationScopeProvider(context));
  }
}
