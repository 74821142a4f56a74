/*
 * Supplies PlayerCuesProviderInitializer instances to Dagger from an ApplicationScopeProvider and
 * an Android Context. Both are held as Providers and resolved only in get(), the scope provider
 * first and then the context. newInstance then calls the two-argument constructor. Each get()
 * yields a new initializer; whether the scope provider and context are shared depends on how their
 * own providers are bound.
 */
package com.oblera.publishing.hermes.playback.cues;

import android.content.Context;

import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayerCuesProviderInitializer_Factory implements Factory<PlayerCuesProviderInitializer> {
  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  private final Provider<Context> contextProvider;

  public PlayerCuesProviderInitializer_Factory(
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<Context> contextProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerCuesProviderInitializer get() {
    return newInstance(applicationScopeProvider.get(), contextProvider.get());
  }

  public static PlayerCuesProviderInitializer_Factory create(
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<Context> contextProvider) {
    return new PlayerCuesProviderInitializer_Factory(applicationScopeProvider, contextProvider);
  }

  // Builds the initializer directly when both dependencies are already available.
  public static PlayerCuesProviderInitializer newInstance(
      ApplicationScopeProvider applicationScopeProvider, Context context) {
    return new PlayerCuesProviderInitializer(applicationScopeProvider, context);
  }
}
