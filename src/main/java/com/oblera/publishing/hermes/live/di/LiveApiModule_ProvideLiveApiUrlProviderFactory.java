/*
 * Turns the live environment into the LiveApiUrlProvider that the LiveApi factory consumes, so the
 * API's base URL follows whatever environment the environment factory supplies. get() reads the
 * environment provider on each call and hands the value to LiveApiModule.
 */
package com.oblera.publishing.hermes.live.di;

import com.oblera.publishing.hermes.live.LiveEnvironment;
import com.oblera.publishing.hermes.live.api.LiveApiUrlProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the live blog API's base URL for the environment.
 */
public final class LiveApiModule_ProvideLiveApiUrlProviderFactory implements Factory<LiveApiUrlProvider> {
  private final Provider<LiveEnvironment> liveEnvironmentProvider;

  public LiveApiModule_ProvideLiveApiUrlProviderFactory(Provider<LiveEnvironment> liveEnvironmentProvider) {
    this.liveEnvironmentProvider = liveEnvironmentProvider;
  }

  @Override
  public LiveApiUrlProvider get() {
    return provideLiveApiUrlProvider(liveEnvironmentProvider.get());
  }

  public static LiveApiModule_ProvideLiveApiUrlProviderFactory create(Provider<LiveEnvironment> liveEnvironmentProvider) {
    return new LiveApiModule_ProvideLiveApiUrlProviderFactory(liveEnvironmentProvider);
  }

  /**
   * Throws a NullPointerException rather than returning null if the module's method yields null.
   */
  public static LiveApiUrlProvider provideLiveApiUrlProvider(LiveEnvironment liveEnvironment) {
    return Preconditions.checkNotNullFromProvides(LiveApiModule.INSTANCE.provideLiveApiUrlProvider(liveEnvironment));
  }
}
