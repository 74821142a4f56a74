/*
 * Starts the chain of live bindings: it takes an Android Context and asks LiveApiModule for the
 * LiveEnvironment, which the URL-provider and topic-prefix factories then read. Each get() reads
 * the context provider and calls the module anew.
 */
package com.oblera.publishing.hermes.live.di;

import android.content.Context;
import com.oblera.publishing.hermes.live.LiveEnvironment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the live blog environment that the debug settings name, else production.
 */
public final class LiveApiModule_ProvideLiveEnvironmentFactory implements Factory<LiveEnvironment> {
  private final Provider<Context> contextProvider;

  public LiveApiModule_ProvideLiveEnvironmentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveEnvironment get() {
    return provideLiveEnvironment(contextProvider.get());
  }

  public static LiveApiModule_ProvideLiveEnvironmentFactory create(Provider<Context> contextProvider) {
    return new LiveApiModule_ProvideLiveEnvironmentFactory(contextProvider);
  }

  /**
   * A null environment from the module ends in a NullPointerException here instead of reaching the
   * factories that depend on it.
   */
  public static LiveEnvironment provideLiveEnvironment(Context context) {
    return Preconditions.checkNotNullFromProvides(LiveApiModule.INSTANCE.provideLiveEnvironment(context));
  }
}
