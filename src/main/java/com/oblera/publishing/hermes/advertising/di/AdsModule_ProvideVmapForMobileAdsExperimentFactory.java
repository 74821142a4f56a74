/*
 * Dagger factory with no dependencies that asks AdsModule.INSTANCE for the VMAP experiment
 * variant. A single lazily built instance serves every create() call.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.experiments.supported.SupportedExperimentVariant;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdsModule_ProvideVmapForMobileAdsExperimentFactory implements Factory<SupportedExperimentVariant> {
  @Override
  public SupportedExperimentVariant get() {
    return proxyProvideVmapForMobileAdsExperiment();
  }

  public static AdsModule_ProvideVmapForMobileAdsExperimentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from the module fails at once, so injected code never receives a null variant from this
   * binding.
   */
  public static SupportedExperimentVariant proxyProvideVmapForMobileAdsExperiment() {
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideVmapForMobileAdsExperiment());
  }

  /**
   * The holder is initialised on first use, which builds the shared factory lazily and without
   * locks.
   */
  private static final class InstanceHolder {
    static final AdsModule_ProvideVmapForMobileAdsExperimentFactory INSTANCE = new AdsModule_ProvideVmapForMobileAdsExperimentFactory();
  }
}
