/*
 * Builds an ElementInitializer by taking a Context from the injected provider and passing it to
 * the shared LaunchInitializerModule INSTANCE, rejecting a null result.
 */
package com.oblera.publishing.hermes.new_ui.di;

import android.content.Context;

import com.oblera.publishing.hermes.initialization.ElementInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LaunchInitializerModule_ProvidePushChannelInitializerFactory implements Factory<ElementInitializer> {
  /**
   * Queried on every get(), and nothing is cached here, so any reuse of the Context must come from
   * the provider itself.
   */
  private final Provider<Context> contextProvider;

  public LaunchInitializerModule_ProvidePushChannelInitializerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ElementInitializer get() {
    return providePushChannelInitializer(contextProvider.get());
  }

  public static LaunchInitializerModule_ProvidePushChannelInitializerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Wraps the javax.inject provider as a Dagger Provider, so both overloads build the same
    // factory.
    return new LaunchInitializerModule_ProvidePushChannelInitializerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static LaunchInitializerModule_ProvidePushChannelInitializerFactory create(
      Provider<Context> contextProvider) {
    return new LaunchInitializerModule_ProvidePushChannelInitializerFactory(contextProvider);
  }

  public static ElementInitializer providePushChannelInitializer(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(LaunchInitializerModule.INSTANCE.providePushChannelInitializer(context));
  }
}
