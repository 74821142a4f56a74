/*
 * Dagger factory for the tracker API client. It holds one Provider per dependency, resolves them
 * on each get() and delegates to the Kotlin object module. The static provide method does the same
 * with ready values, and create() is equivalent to the constructor.
 */
package com.oblera.publishing.hermes.di.ad;

import android.content.Context;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.tracking.linkpulsembl.LinkpulseMblApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class MedietallTrackerModule_ProvideLinkpulseMblApiClientFactory implements Factory<LinkpulseMblApiClient> {
  /**
   * Providers rather than values, so each dependency is resolved only when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<Configuration> configurationProvider;

  public MedietallTrackerModule_ProvideLinkpulseMblApiClientFactory(Provider<Context> contextProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Authenticator> authenticatorProvider, Provider<Configuration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LinkpulseMblApiClient get() {
    // Nothing is cached here: each call resolves all four providers in argument order and asks the
    // module for a new client.
    return provideLinkpulseMblApiClient(contextProvider.get(), retrofitBuilderProvider.get(), authenticatorProvider.get(), configurationProvider.get());
  }

  public static MedietallTrackerModule_ProvideLinkpulseMblApiClientFactory create(Provider<Context> contextProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<Authenticator> authenticatorProvider, Provider<Configuration> configurationProvider) {
    return new MedietallTrackerModule_ProvideLinkpulseMblApiClientFactory(contextProvider, retrofitBuilderProvider, authenticatorProvider, configurationProvider);
  }

  public static LinkpulseMblApiClient provideLinkpulseMblApiClient(Context context, Retrofit.Builder retrofitBuilder, Authenticator authenticator, Configuration configuration) {
    // INSTANCE is the Kotlin object module. checkNotNullFromProvides throws NullPointerException
    // if the module returns null.
    return Preconditions.checkNotNullFromProvides(MedietallTrackerModule.INSTANCE.provideLinkpulseMblApiClient(context, retrofitBuilder, authenticator, configuration));
  }
}
