/*
 * Builds a MegaPlayerViewModelFactory for Dagger from ten dependencies, each supplied through a
 * Provider. The constructor and create only store the providers; nothing is resolved until get is
 * called. Each get call asks every provider for a value in a fixed order and passes the results to
 * the static provideMegaPlayerViewModelFactory. That method delegates to MegaPlayerModule.INSTANCE
 * and rejects a null result, so get never returns null. Whether repeated get calls share
 * dependency instances depends on the providers passed in.
 */
package com.oblera.publishing.hermes.mega_player.di;

import com.oblera.publishing.hermes.experiments.ExperimentManager;
import com.oblera.publishing.hermes.mega_player.MegaPlayerViewModelFactory;
import com.oblera.publishing.hermes.mega_player.sleep.SleepTimerDurationOptionsProvider;
import com.oblera.publishing.hermes.mega_player.util.MegaPlayerDateFormatter;
import com.oblera.publishing.hermes.playback.AdEventProvider;
import com.oblera.publishing.hermes.playback.CurrentMediaProvider;
import com.oblera.publishing.hermes.playback.PlaybackStateProvider;
import com.oblera.publishing.hermes.playback.PodcastSpeedManager;
import com.oblera.publishing.hermes.playback.control.MediaManager;
import com.oblera.publishing.hermes.playback.sleep.SleepTimerManager;
import com.oblera.publishing.hermes.podcasts.shared.PodcastEpisodeShareUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MegaPlayerModule_ProvideMegaPlayerViewModelFactoryFactory implements Factory<MegaPlayerViewModelFactory> {
  // Storing Providers rather than values defers resolution to each get call, so a dependency can
  // be bound after this factory is constructed.
  private final Provider<PlaybackStateProvider> playbackStateProvider;

  private final Provider<CurrentMediaProvider> currentMediaProvider;

  private final Provider<PodcastEpisodeShareUrlProvider> podcastEpisodeShareUrlProvider;

  private final Provider<PodcastSpeedManager> podcastSpeedManagerProvider;

  private final Provider<AdEventProvider> adEventProvider;

  // The field is named for a published-date formatter but holds the MegaPlayerDateFormatter
  // provider; it feeds the sixth argument of provideMegaPlayerViewModelFactory.
  private final Provider<MegaPlayerDateFormatter> publishedDateFormatterProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  private final Provider<SleepTimerManager> sleepTimerManagerProvider;

  // This is the tenth and last dependency; it supplies the sleep timer duration options alongside
  // sleepTimerManagerProvider.
  private final Provider<SleepTimerDurationOptionsProvider> sleepTimerDurationOptionsProvider;

  public MegaPlayerModule_ProvideMegaPlayerViewModelFactoryFactory(
      Provider<PlaybackStateProvider> playbackStateProvider,
      Provider<CurrentMediaProvider> currentMediaProvider,
      Provider<PodcastEpisodeShareUrlProvider> podcastEpisodeShareUrlProvider,
      Provider<PodcastSpeedManager> podcastSpeedManagerProvider,
      Provider<AdEventProvider> adEventProvider,
      Provider<MegaPlayerDateFormatter> publishedDateFormatterProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<SleepTimerManager> sleepTimerManagerProvider,
      Provider<SleepTimerDurationOptionsProvider> sleepTimerDurationOptionsProvider) {
    this.playbackStateProvider = playbackStateProvider;
    this.currentMediaProvider = currentMediaProvider;
    this.podcastEpisodeShareUrlProvider = podcastEpisodeShareUrlProvider;
    this.podcastSpeedManagerProvider = podcastSpeedManagerProvider;
    this.adEventProvider = adEventProvider;
    this.publishedDateFormatterProvider = publishedDateFormatterProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.sleepTimerManagerProvider = sleepTimerManagerProvider;
    this.sleepTimerDurationOptionsProvider = sleepTimerDurationOptionsProvider;
  }

  // The ten get calls run left to right each time, with no caching here; because every parameter
  // type is distinct, passing them in the wrong order fails to compile.
  @Override
  public MegaPlayerViewModelFactory get() {
    return provideMegaPlayerViewModelFactory(playbackStateProvider.get(), currentMediaProvider.get(), podcastEpisodeShareUrlProvider.get(), podcastSpeedManagerProvider.get(), adEventProvider.get(), publishedDateFormatterProvider.get(), mediaManagerProvider.get(), experimentManagerProvider.get(), sleepTimerManagerProvider.get(), sleepTimerDurationOptionsProvider.get());
  }

  // create only wraps the constructor, leaving all ten providers unresolved until get is called.
  public static MegaPlayerModule_ProvideMegaPlayerViewModelFactoryFactory create(
      Provider<PlaybackStateProvider> playbackStateProvider,
      Provider<CurrentMediaProvider> currentMediaProvider,
      Provider<PodcastEpisodeShareUrlProvider> podcastEpisodeShareUrlProvider,
      Provider<PodcastSpeedManager> podcastSpeedManagerProvider,
      Provider<AdEventProvider> adEventProvider,
      Provider<MegaPlayerDateFormatter> publishedDateFormatterProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<SleepTimerManager> sleepTimerManagerProvider,
      Provider<SleepTimerDurationOptionsProvider> sleepTimerDurationOptionsProvider) {
    return new MegaPlayerModule_ProvideMegaPlayerViewModelFactoryFactory(playbackStateProvider, currentMediaProvider, podcastEpisodeShareUrlProvider, podcastSpeedManagerProvider, adEventProvider, publishedDateFormatterProvider, mediaManagerProvider, experimentManagerProvider, sleepTimerManagerProvider, sleepTimerDurationOptionsProvider);
  }

  // Being static, this can be called with already-resolved values, bypassing the providers
  // entirely, and still receives the same null check on the module's result.
  public static MegaPlayerViewModelFactory provideMegaPlayerViewModelFactory(
      PlaybackStateProvider playbackStateProvider, CurrentMediaProvider currentMediaProvider,
      PodcastEpisodeShareUrlProvider podcastEpisodeShareUrlProvider,
      PodcastSpeedManager podcastSpeedManager, AdEventProvider adEventProvider,
      MegaPlayerDateFormatter publishedDateFormatter, MediaManager mediaManager,
      ExperimentManager experimentManager, SleepTimerManager sleepTimerManager,
      SleepTimerDurationOptionsProvider sleepTimerDurationOptionsProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // factory fails here instead of reaching the code that uses it.
    return Preconditions.checkNotNullFromProvides(MegaPlayerModule.INSTANCE.provideMegaPlayerViewModelFactory(playbackStateProvider, currentMediaProvider, podcastEpisodeShareUrlProvider, podcastSpeedManager, adEventProvider, publishedDateFormatter, mediaManager, experimentManager, sleepTimerManager, sleepTimerDurationOptionsProvider));
  }
}
