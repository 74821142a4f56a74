/*
 * Supplies MediaTrackingHandler. Eight providers are held and asked only when get runs, in the
 * order of the module method's parameters, and the results go to the module's Kotlin object, which
 * builds the handler. The static methods give the same wiring for callers holding providers or
 * ready values.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.playback.AdEventProvider;
import com.oblera.publishing.hermes.playback.CurrentMediaProvider;
import com.oblera.publishing.hermes.playback.PlaybackStateProvider;
import com.oblera.publishing.hermes.playback.device.VolumeChecker;
import com.oblera.publishing.hermes.playback.offline.repository.DownloadMediaManagerRepository;
import com.oblera.publishing.hermes.playback.tracking.AdSequenceHandler;
import com.oblera.publishing.hermes.playback.tracking.MediaPlayNextTrackingManager;
import com.oblera.publishing.hermes.playback.tracking.MediaTrackingHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records Singleton for the graph, but get keeps nothing and builds a new handler on each call.
 * The single shared handler that the media manager and the initializer's element set rely on
 * therefore comes from caching by the holder of this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideMediaTrackingHandlerFactory implements Factory<MediaTrackingHandler> {
  /**
   * Resolves to the singleton composite state provider, which MediaProgressSaver also receives.
   */
  private final Provider<PlaybackStateProvider> playbackStateProviderProvider;

  private final Provider<AdEventProvider> adEventProviderProvider;

  /**
   * Passed whole to the handler, unlike the media manager, which receives only the scope that this
   * provider carries.
   */
  private final Provider<ApplicationScopeProvider> applicationScopeProviderProvider;

  private final Provider<MediaPlayNextTrackingManager> mediaPlayNextTrackingManagerProvider;

  private final Provider<AdSequenceHandler> adSequenceHandlerProvider;

  private final Provider<VolumeChecker> volumeCheckerProvider;

  /**
   * May yield null: the module method's parameter is nullable, and a null value is passed on to
   * the handler unchanged.
   */
  private final Provider<DownloadMediaManagerRepository> downloadMediaManagerRepositoryProvider;

  /**
   * Typed to the interface, so it goes through the binding that returns the implementation
   * unchanged.
   */
  private final Provider<CurrentMediaProvider> currentMediaProviderProvider;

  /**
   * Stores the providers only, so neither the tracking handler nor any of its dependencies exist
   * until get runs.
   */
  public PlaybackModule_ProvideMediaTrackingHandlerFactory(Provider<PlaybackStateProvider> playbackStateProviderProvider, Provider<AdEventProvider> adEventProviderProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider, Provider<MediaPlayNextTrackingManager> mediaPlayNextTrackingManagerProvider, Provider<AdSequenceHandler> adSequenceHandlerProvider, Provider<VolumeChecker> volumeCheckerProvider, Provider<DownloadMediaManagerRepository> downloadMediaManagerRepositoryProvider, Provider<CurrentMediaProvider> currentMediaProviderProvider) {
    this.playbackStateProviderProvider = playbackStateProviderProvider;
    this.adEventProviderProvider = adEventProviderProvider;
    this.applicationScopeProviderProvider = applicationScopeProviderProvider;
    this.mediaPlayNextTrackingManagerProvider = mediaPlayNextTrackingManagerProvider;
    this.adSequenceHandlerProvider = adSequenceHandlerProvider;
    this.volumeCheckerProvider = volumeCheckerProvider;
    this.downloadMediaManagerRepositoryProvider = downloadMediaManagerRepositoryProvider;
    this.currentMediaProviderProvider = currentMediaProviderProvider;
  }

  @Override
  public MediaTrackingHandler get() {
    // Each provider is asked once, left to right; the repository's result is the only argument
    // here that the module accepts as null.
    return provideMediaTrackingHandler(playbackStateProviderProvider.get(), adEventProviderProvider.get(), applicationScopeProviderProvider.get(), mediaPlayNextTrackingManagerProvider.get(), adSequenceHandlerProvider.get(), volumeCheckerProvider.get(), downloadMediaManagerRepositoryProvider.get(), currentMediaProviderProvider.get());
  }

  /**
   * Same as the constructor, with the providers in the same order.
   */
  public static PlaybackModule_ProvideMediaTrackingHandlerFactory create(Provider<PlaybackStateProvider> playbackStateProviderProvider, Provider<AdEventProvider> adEventProviderProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider, Provider<MediaPlayNextTrackingManager> mediaPlayNextTrackingManagerProvider, Provider<AdSequenceHandler> adSequenceHandlerProvider, Provider<VolumeChecker> volumeCheckerProvider, Provider<DownloadMediaManagerRepository> downloadMediaManagerRepositoryProvider, Provider<CurrentMediaProvider> currentMediaProviderProvider) {
    return new PlaybackModule_ProvideMediaTrackingHandlerFactory(playbackStateProviderProvider, adEventProviderProvider, applicationScopeProviderProvider, mediaPlayNextTrackingManagerProvider, adSequenceHandlerProvider, volumeCheckerProvider, downloadMediaManagerRepositoryProvider, currentMediaProviderProvider);
  }

  public static MediaTrackingHandler provideMediaTrackingHandler(PlaybackStateProvider playbackStateProvider, AdEventProvider adEventProvider, ApplicationScopeProvider applicationScopeProvider, MediaPlayNextTrackingManager mediaPlayNextTrackingManager, AdSequenceHandler adSequenceHandler, VolumeChecker volumeChecker, DownloadMediaManagerRepository downloadMediaManagerRepository, CurrentMediaProvider currentMediaProvider) {
    // The check applies to the handler returned, not to the arguments, so a null repository passes
    // through; the handler's non-null Kotlin return type keeps the check from failing.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideMediaTrackingHandler(playbackStateProvider, adEventProvider, applicationScopeProvider, mediaPlayNextTrackingManager, adSequenceHandler, volumeChecker, downloadMediaManagerRepository, currentMediaProvider));
  }
}
