/*
 * Supplies DateTimeProvider without dependencies: get and the static method both call the module,
 * which returns the same object each time.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.common.DateTimeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideDateTimeProviderFactory implements Factory<DateTimeProvider> {
  /**
   * Holds no state, so any two of these factories behave identically.
   */
  public PlaybackModule_ProvideDateTimeProviderFactory() {
  }

  @Override
  public DateTimeProvider get() {
    return provideDateTimeProvider();
  }

  public static PlaybackModule_ProvideDateTimeProviderFactory create() {
    return new PlaybackModule_ProvideDateTimeProviderFactory();
  }

  public static DateTimeProvider provideDateTimeProvider() {
    // The null check runs on the module's result, which is a non-null Kotlin object.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideDateTimeProvider());
  }
}
