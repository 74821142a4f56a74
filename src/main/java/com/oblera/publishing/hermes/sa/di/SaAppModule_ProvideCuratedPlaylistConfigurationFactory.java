/*
 * Supplies the CuratedPlaylistConfiguration by asking the module's shared INSTANCE. get and the
 * static method follow the same path, and neither keeps the value.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.network.curated.CuratedPlaylistConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideCuratedPlaylistConfigurationFactory implements Factory<CuratedPlaylistConfiguration> {
  public SaAppModule_ProvideCuratedPlaylistConfigurationFactory() {
  }

  @Override
  public CuratedPlaylistConfiguration get() {
    return provideCuratedPlaylistConfiguration();
  }

  public static SaAppModule_ProvideCuratedPlaylistConfigurationFactory create() {
    return new SaAppModule_ProvideCuratedPlaylistConfigurationFactory();
  }

  public static CuratedPlaylistConfiguration provideCuratedPlaylistConfiguration() {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so the
    // graph never holds null here.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideCuratedPlaylistConfiguration());
  }
}
