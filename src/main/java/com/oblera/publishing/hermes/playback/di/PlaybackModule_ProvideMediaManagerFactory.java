/*
 * Supplies the app's MediaManager. Nine providers are held and asked, in the order of the module
 * method's parameters, when get runs. Their results go to the module's Kotlin object, which builds
 * a MediaManagerImpl. The static create and provide methods give the same wiring, one without a
 * constructor call and one without providers.
 */
package com.oblera.publishing.hermes.playback.di;

import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.playback.AdEventProvider;
import com.oblera.publishing.hermes.playback.CurrentMediaProviderImpl;
import com.oblera.publishing.hermes.playback.MediaItemProvider;
import com.oblera.publishing.hermes.playback.MediaOriginProvider;
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager;
import com.oblera.publishing.hermes.playback.control.MediaManager;
import com.oblera.publishing.hermes.playback.player.PlayerFactory;
import com.oblera.publishing.hermes.playback.progress.MediaStartPositionResolver;
import com.oblera.publishing.hermes.playback.tracking.MediaTrackingHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded as metadata only. get builds a new MediaManagerImpl on each call, so one
 * shared manager relies on the holder of this factory caching the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlaybackModule_ProvideMediaManagerFactory implements Factory<MediaManager> {
  /**
   * The same player factory binding also feeds the composite playback state provider.
   */
  private final Provider<PlayerFactory> playerFactoryProvider;

  private final Provider<MediaItemProvider> mediaItemProviderProvider;

  /**
   * The module uses only applicationScope from this provider's result, as the manager's coroutine
   * scope.
   */
  private final Provider<ApplicationScopeProvider> applicationScopeProviderProvider;

  private final Provider<MiniPlayerVisibilityManager> miniPlayerVisibilityManagerProvider;

  private final Provider<MediaStartPositionResolver> mediaStartPositionResolverProvider;

  /**
   * Resolves to the singleton tracking handler, the same one the playback initializer receives as
   * an element.
   */
  private final Provider<MediaTrackingHandler> mediaTrackingHandlerProvider;

  /**
   * Typed to the implementation, not to the CurrentMediaProvider interface, because the module
   * method asks for the implementation.
   */
  private final Provider<CurrentMediaProviderImpl> currentMediaProviderProvider;

  private final Provider<MediaOriginProvider> mediaOriginProviderProvider;

  /**
   * Its result is passed to the manager as skipAdListener; the speed manager and the tracking
   * handler also depend on it.
   */
  private final Provider<AdEventProvider> adEventProviderProvider;

  /**
   * Only stores the providers, so constructing the factory builds no player, scope or handler.
   */
  public PlaybackModule_ProvideMediaManagerFactory(Provider<PlayerFactory> playerFactoryProvider, Provider<MediaItemProvider> mediaItemProviderProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider, Provider<MiniPlayerVisibilityManager> miniPlayerVisibilityManagerProvider, Provider<MediaStartPositionResolver> mediaStartPositionResolverProvider, Provider<MediaTrackingHandler> mediaTrackingHandlerProvider, Provider<CurrentMediaProviderImpl> currentMediaProviderProvider, Provider<MediaOriginProvider> mediaOriginProviderProvider, Provider<AdEventProvider> adEventProviderProvider) {
    this.playerFactoryProvider = playerFactoryProvider;
    this.mediaItemProviderProvider = mediaItemProviderProvider;
    this.applicationScopeProviderProvider = applicationScopeProviderProvider;
    this.miniPlayerVisibilityManagerProvider = miniPlayerVisibilityManagerProvider;
    this.mediaStartPositionResolverProvider = mediaStartPositionResolverProvider;
    this.mediaTrackingHandlerProvider = mediaTrackingHandlerProvider;
    this.currentMediaProviderProvider = currentMediaProviderProvider;
    this.mediaOriginProviderProvider = mediaOriginProviderProvider;
    this.adEventProviderProvider = adEventProviderProvider;
  }

  @Override
  public MediaManager get() {
    // Each provider is asked once per call, left to right. A provider that throws stops the later
    // ones from being asked, and any singleton reached here is shared with every other consumer.
    return provideMediaManager(playerFactoryProvider.get(), mediaItemProviderProvider.get(), applicationScopeProviderProvider.get(), miniPlayerVisibilityManagerProvider.get(), mediaStartPositionResolverProvider.get(), mediaTrackingHandlerProvider.get(), currentMediaProviderProvider.get(), mediaOriginProviderProvider.get(), adEventProviderProvider.get());
  }

  /**
   * Equivalent to the constructor; it takes the providers in the same order.
   */
  public static PlaybackModule_ProvideMediaManagerFactory create(Provider<PlayerFactory> playerFactoryProvider, Provider<MediaItemProvider> mediaItemProviderProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider, Provider<MiniPlayerVisibilityManager> miniPlayerVisibilityManagerProvider, Provider<MediaStartPositionResolver> mediaStartPositionResolverProvider, Provider<MediaTrackingHandler> mediaTrackingHandlerProvider, Provider<CurrentMediaProviderImpl> currentMediaProviderProvider, Provider<MediaOriginProvider> mediaOriginProviderProvider, Provider<AdEventProvider> adEventProviderProvider) {
    return new PlaybackModule_ProvideMediaManagerFactory(playerFactoryProvider, mediaItemProviderProvider, applicationScopeProviderProvider, miniPlayerVisibilityManagerProvider, mediaStartPositionResolverProvider, mediaTrackingHandlerProvider, currentMediaProviderProvider, mediaOriginProviderProvider, adEventProviderProvider);
  }

  public static MediaManager provideMediaManager(PlayerFactory playerFactory, MediaItemProvider mediaItemProvider, ApplicationScopeProvider applicationScopeProvider, MiniPlayerVisibilityManager miniPlayerVisibilityManager, MediaStartPositionResolver mediaStartPositionResolver, MediaTrackingHandler mediaTrackingHandler, CurrentMediaProviderImpl currentMediaProvider, MediaOriginProvider mediaOriginProvider, AdEventProvider adEventProvider) {
    // Throws a NullPointerException if the module returns null, which its non-null Kotlin return
    // type excludes.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideMediaManager(playerFactory, mediaItemProvider, applicationScopeProvider, miniPlayerVisibilityManager, mediaStartPositionResolver, mediaTrackingHandler, currentMediaProvider, mediaOriginProvider, adEventProvider));
  }
}
