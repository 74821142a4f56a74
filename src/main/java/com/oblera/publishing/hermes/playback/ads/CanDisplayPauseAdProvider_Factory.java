/*
 * Supplies CanDisplayPauseAdProvider instances to Dagger from three providers: a mini-player
 * visibility manager, an ad event provider and a cast session availability provider. create stores
 * the three providers, and each get call asks every provider for a value. It then passes those
 * values to newInstance, which invokes the constructor in the same argument order.
 */
package com.oblera.publishing.hermes.playback.ads;

import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager;
import com.oblera.publishing.hermes.playback.AdEventProvider;
import com.oblera.publishing.hermes.playback.CastSessionAvailabilityProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CanDisplayPauseAdProvider_Factory implements Factory<CanDisplayPauseAdProvider> {
  private final Provider<MiniPlayerVisibilityManager> visibilityManagerProvider;

  private final Provider<AdEventProvider> adEventProvider;

  private final Provider<CastSessionAvailabilityProvider> castSessionAvailabilityProvider;

  /**
   * Private constructor: create is the only way to obtain a factory, and it passes the providers
   * through unchanged.
   */
  private CanDisplayPauseAdProvider_Factory(
      Provider<MiniPlayerVisibilityManager> visibilityManagerProvider,
      Provider<AdEventProvider> adEventProvider,
      Provider<CastSessionAvailabilityProvider> castSessionAvailabilityProvider) {
    this.visibilityManagerProvider = visibilityManagerProvider;
    this.adEventProvider = adEventProvider;
    this.castSessionAvailabilityProvider = castSessionAvailabilityProvider;
  }

  @Override
  public CanDisplayPauseAdProvider get() {
    // Java evaluates arguments left to right, so the visibility manager is obtained first, then
    // the ad event provider, then the cast provider; an exception from any provider aborts
    // construction before the remaining ones are asked.
    return newInstance(visibilityManagerProvider.get(), adEventProvider.get(), castSessionAvailabilityProvider.get());
  }

  public static CanDisplayPauseAdProvider_Factory create(
      Provider<MiniPlayerVisibilityManager> visibilityManagerProvider,
      Provider<AdEventProvider> adEventProvider,
      Provider<CastSessionAvailabilityProvider> castSessionAvailabilityProvider) {
    return new CanDisplayPauseAdProvider_Factory(visibilityManagerProvider, adEventProvider, castSessionAvailabilityProvider);
  }

  public static CanDisplayPauseAdProvider newInstance(MiniPlayerVisibilityManager visibilityManager,
      AdEventProvider adEventProvider, CastSessionAvailabilityProvider castSessionAvailabilityProvider) {
    return new CanDisplayPauseAdProvider(visibilityManager, adEventProvider, castSessionAvailabilityProvider);
  }
}
