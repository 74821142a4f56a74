/*
 * Supplies the PodcastSpeedManager binding. get() draws five dependencies from their providers,
 * left to right: the preferences, ad events, the application scope provider, the media manager and
 * the current media provider. It passes them to the PlaybackModule object's
 * providePodcastSpeedManager. The static providePodcastSpeedManager lets a caller that already
 * holds the five values build the manager without providers. Each get() calls the module again;
 * sharing one manager rests on the singleton scope marked on the class.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.playback.AdEventProvider;
import com.oblera.publishing.hermes.playback.CurrentMediaProvider;
import com.oblera.publishing.hermes.playback.PodcastSpeedManager;
import com.oblera.publishing.hermes.playback.control.MediaManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope means the component should hand out one manager, so the module method runs once
 * per component even though get() caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvidePodcastSpeedManagerFactory implements Factory<PodcastSpeedManager> {
  private final Provider<HermesPreferences> hermesPreferencesProvider;

  private final Provider<AdEventProvider> adEventProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<CurrentMediaProvider> currentMediaProvider;

  /**
   * Only stores the providers. None is called until get(), so building this factory does not yet
   * build any dependency.
   */
  public PlaybackModule_ProvidePodcastSpeedManagerFactory(
      Provider<HermesPreferences> hermesPreferencesProvider, Provider<AdEventProvider> adEventProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<MediaManager> mediaManagerProvider, Provider<CurrentMediaProvider> currentMediaProvider) {
    this.hermesPreferencesProvider = hermesPreferencesProvider;
    this.adEventProvider = adEventProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.currentMediaProvider = currentMediaProvider;
  }

  @Override
  public PodcastSpeedManager get() {
    // Arguments are evaluated left to right, so the preferences are resolved first. An exception
    // from any provider stops the build before the module runs.
    return providePodcastSpeedManager(hermesPreferencesProvider.get(), adEventProvider.get(), applicationScopeProvider.get(), mediaManagerProvider.get(), currentMediaProvider.get());
  }

  public static PlaybackModule_ProvidePodcastSpeedManagerFactory create(
      Provider<HermesPreferences> hermesPreferencesProvider, Provider<AdEventProvider> adEventProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<MediaManager> mediaManagerProvider, Provider<CurrentMediaProvider> currentMediaProvider) {
    return new PlaybackModule_ProvidePodcastSpeedManagerFactory(hermesPreferencesProvider, adEventProvider, applicationScopeProvider, mediaManagerProvider, currentMediaProvider);
  }

  public static PodcastSpeedManager providePodcastSpeedManager(HermesPreferences hermesPreferences,
      AdEventProvider adEventProvider, ApplicationScopeProvider applicationScopeProvider,
      MediaManager mediaManager, CurrentMediaProvider currentMediaProvider) {
    // Throws NullPointerException if the module returns null, so a null manager never reaches the
    // graph.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.providePodcastSpeedManager(hermesPreferences, adEventProvider, applicationScopeProvider, mediaManager, currentMediaProvider));
  }
}
