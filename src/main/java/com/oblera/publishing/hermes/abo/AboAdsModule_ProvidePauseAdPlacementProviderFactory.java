/*
 * Supplies the pause ad placement provider by calling AboAdsModule.INSTANCE. The factory holds no
 * state, so one shared factory object serves every caller.
 */
package com.oblera.publishing.hermes.abo;

import com.oblera.publishing.hermes.advertising.video.placement.PauseAdPlacementProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboAdsModule_ProvidePauseAdPlacementProviderFactory implements Factory<PauseAdPlacementProvider> {
  @Override
  public PauseAdPlacementProvider get() {
    return providePauseAdPlacementProvider();
  }

  public static AboAdsModule_ProvidePauseAdPlacementProviderFactory create() {
    // InstanceHolder is loaded on the first call here, so the JVM builds the single factory then
    // and returns that same object afterwards.
    return InstanceHolder.INSTANCE;
  }

  public static PauseAdPlacementProvider providePauseAdPlacementProvider() {
    return Preconditions.checkNotNullFromProvides(AboAdsModule.INSTANCE.providePauseAdPlacementProvider());
  }

  private static final class InstanceHolder {
    static final AboAdsModule_ProvidePauseAdPlacementProviderFactory INSTANCE = new AboAdsModule_ProvidePauseAdPlacementProviderFactory();
  }
}
