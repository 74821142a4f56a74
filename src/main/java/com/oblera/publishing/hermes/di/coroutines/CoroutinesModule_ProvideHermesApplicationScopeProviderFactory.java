/*
 * Supplies the ApplicationScopeProvider that CoroutinesModule builds from an injected Context.
 * get() takes the context from its provider, calls the module object and rejects a null result.
 */
package com.oblera.publishing.hermes.di.coroutines;

import android.content.Context;
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the application scope under the name that most of the app injects.
 */
public final class CoroutinesModule_ProvideHermesApplicationScopeProviderFactory implements Factory<ApplicationScopeProvider> {
  private final Provider<Context> contextProvider;

  public CoroutinesModule_ProvideHermesApplicationScopeProviderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationScopeProvider get() {
    // No provider is cached here, so each get() calls the module again, and keeping one
    // application scope for the whole app depends on how the component holds this factory.
    return provideHermesApplicationScopeProvider(contextProvider.get());
  }

  public static CoroutinesModule_ProvideHermesApplicationScopeProviderFactory create(
      Provider<Context> contextProvider) {
    return new CoroutinesModule_ProvideHermesApplicationScopeProviderFactory(contextProvider);
  }

  public static ApplicationScopeProvider provideHermesApplicationScopeProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideHermesApplicationScopeProvider(context));
  }
}
