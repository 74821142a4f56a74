/*
 * Builds the AudioPlayNextManager from six collaborators: an application scope provider, the
 * current media provider, the TTS and podcast play-next providers, a
 * ShouldPlayNextPodcastsEvaluator and the media manager. get() pulls each dependency from its
 * provider in constructor order and passes them to newInstance, which calls the constructor
 * without a module. The factory stores only providers and never a manager, so each get() yields a
 * separate AudioPlayNextManager. Sharing one instance would have to come from outside this class.
 */
package com.oblera.publishing.hermes.podcasts.shared.playnext;

import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.playback.CurrentMediaProvider;
import com.oblera.publishing.hermes.playback.control.MediaManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AudioPlayNextManager_Factory implements Factory<AudioPlayNextManager> {
  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  private final Provider<CurrentMediaProvider> currentMediaProvider;

  private final Provider<PlayNextTtsProvider> playNextTtsProvider;

  /**
   * Fills the fourth constructor slot. The constructor here, create and newInstance all keep this
   * position, and it must stay aligned with AudioPlayNextManager's parameter order.
   */
  private final Provider<PlayNextPodcastsProvider> playNextPodcastEpisodesProvider;

  private final Provider<ShouldPlayNextPodcastsEvaluator> shouldPlayNextPodcastsEvaluatorProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  public AudioPlayNextManager_Factory(Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<CurrentMediaProvider> currentMediaProvider,
      Provider<PlayNextTtsProvider> playNextTtsProvider,
      Provider<PlayNextPodcastsProvider> playNextPodcastEpisodesProvider,
      Provider<ShouldPlayNextPodcastsEvaluator> shouldPlayNextPodcastsEvaluatorProvider,
      Provider<MediaManager> mediaManagerProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.currentMediaProvider = currentMediaProvider;
    this.playNextTtsProvider = playNextTtsProvider;
    this.playNextPodcastEpisodesProvider = playNextPodcastEpisodesProvider;
    this.shouldPlayNextPodcastsEvaluatorProvider = shouldPlayNextPodcastsEvaluatorProvider;
    this.mediaManagerProvider = mediaManagerProvider;
  }

  @Override
  public AudioPlayNextManager get() {
    // The six get() calls run left to right, so if one provider throws, the later ones are never
    // resolved and no manager is constructed.
    return newInstance(applicationScopeProvider.get(), currentMediaProvider.get(), playNextTtsProvider.get(), playNextPodcastEpisodesProvider.get(), shouldPlayNextPodcastsEvaluatorProvider.get(), mediaManagerProvider.get());
  }

  public static AudioPlayNextManager_Factory create(
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<CurrentMediaProvider> currentMediaProvider,
      Provider<PlayNextTtsProvider> playNextTtsProvider,
      Provider<PlayNextPodcastsProvider> playNextPodcastEpisodesProvider,
      Provider<ShouldPlayNextPodcastsEvaluator> shouldPlayNextPodcastsEvaluatorProvider,
      Provider<MediaManager> mediaManagerProvider) {
    return new AudioPlayNextManager_Factory(applicationScopeProvider, currentMediaProvider, playNextTtsProvider, playNextPodcastEpisodesProvider, shouldPlayNextPodcastsEvaluatorProvider, mediaManagerProvider);
  }

  /**
   * Accepts resolved collaborators, so callers can assemble a manager without providers while
   * keeping the same six-argument order.
   */
  public static AudioPlayNextManager newInstance(ApplicationScopeProvider applicationScopeProvider,
      CurrentMediaProvider currentMediaProvider, PlayNextTtsProvider playNextTtsProvider,
      PlayNextPodcastsProvider playNextPodcastEpisodesProvider,
      ShouldPlayNextPodcastsEvaluator shouldPlayNextPodcastsEvaluator,
      MediaManager mediaManager) {
    return new AudioPlayNextManager(applicationScopeProvider, currentMediaProvider, playNextTtsProvider, playNextPodcastEpisodesProvider, shouldPlayNextPodcastsEvaluator, mediaManager);
  }
}
