/*
 * Supplies a LinkpulseMBLTracker from TrackersModule.INSTANCE, built from an
 * ApplicationScopeProvider and a LinkpulseMblApiClient. Both are fetched from their Providers on
 * every get call, and a null result is rejected.
 */
package com.oblera.publishing.hermes.di.hermes;

import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.tracking.linkpulsembl.LinkpulseMBLTracker;
import com.oblera.publishing.hermes.tracking.linkpulsembl.LinkpulseMblApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackersModule_ProvideLinkpulseMBLTrackerFactory implements Factory<LinkpulseMBLTracker> {
  /**
   * Holds a Provider of the scope provider, not the scope provider itself, despite the field name.
   */
  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  private final Provider<LinkpulseMblApiClient> linkpulseApiProvider;

  public TrackersModule_ProvideLinkpulseMBLTrackerFactory(
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<LinkpulseMblApiClient> linkpulseApiProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.linkpulseApiProvider = linkpulseApiProvider;
  }

  @Override
  public LinkpulseMBLTracker get() {
    // Java evaluates arguments left to right, so the ApplicationScopeProvider is resolved before
    // the API client; if it throws, the client is never requested and no tracker is built.
    return provideLinkpulseMBLTracker(applicationScopeProvider.get(), linkpulseApiProvider.get());
  }

  public static TrackersModule_ProvideLinkpulseMBLTrackerFactory create(
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<LinkpulseMblApiClient> linkpulseApiProvider) {
    // Static alternative to the constructor, with the same parameter order.
    return new TrackersModule_ProvideLinkpulseMBLTrackerFactory(applicationScopeProvider, linkpulseApiProvider);
  }

  public static LinkpulseMBLTracker provideLinkpulseMBLTracker(
      ApplicationScopeProvider applicationScopeProvider, LinkpulseMblApiClient linkpulseApi) {
    // checkNotNullFromProvides raises a NullPointerException when the module returns null, so get
    // never yields a null tracker.
    return Preconditions.checkNotNullFromProvides(TrackersModule.INSTANCE.provideLinkpulseMBLTracker(applicationScopeProvider, linkpulseApi));
  }
}
