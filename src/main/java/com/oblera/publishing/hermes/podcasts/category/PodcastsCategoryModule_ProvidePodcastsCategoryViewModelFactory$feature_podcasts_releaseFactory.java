/*
 * Builds the PodcastsCategoryViewModelFactory for the category screen from eleven inputs. These
 * include the fragment itself, controllers for the category, offline downloads and curated
 * playlists, the media manager, the authenticator and the follow repository. Each input comes from
 * its own stored provider. Every get() resolves all eleven, forwards them to
 * PodcastsCategoryModule.INSTANCE and rejects a null result. Nothing is cached, so every call
 * yields whatever the module builds from freshly resolved inputs. Because the fragment is one of
 * the inputs, its provider must be able to supply it whenever get() runs.
 */
package com.oblera.publishing.hermes.podcasts.category;

import com.oblera.follow.repository.FollowRepository;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.playback.control.MediaManager;
import com.oblera.publishing.hermes.podcasts.category.controller.PodcastsCategoryController;
import com.oblera.publishing.hermes.podcasts.category.mapper.PodcastCategoryHeaderMapper;
import com.oblera.publishing.hermes.podcasts.common.PodcastEpisodeConverter;
import com.oblera.publishing.hermes.podcasts.common.curatedplaylist.PodcastCuratedPlaylistController;
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider;
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController;
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PodcastsCategoryModule_ProvidePodcastsCategoryViewModelFactory$feature_podcasts_releaseFactory implements Factory<PodcastsCategoryViewModelFactory> {
  // Supplies the fragment the view model factory is built for; it is resolved on every get(), like
  // the other ten inputs.
  private final Provider<PodcastsCategoryFragment> podcastsCategoryFragmentProvider;

  private final Provider<PodcastsCategoryController> podcastsCategoryControllerProvider;

  private final Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  // Despite the name, this is a Provider whose get() yields a DownloadMediaFlowProvider; the same
  // holds for currentPodcastProvider below.
  private final Provider<DownloadMediaFlowProvider> downloadMediaFlowProvider;

  private final Provider<CurrentPodcastProvider> currentPodcastProvider;

  private final Provider<Authenticator> authenticatorProvider;

  // Its value is passed to the module as the podcastsOfflineController argument.
  private final Provider<PodcastOfflineController> podcastsOfflineControllerProvider;

  private final Provider<PodcastCuratedPlaylistController> podcastCuratedPlaylistControllerProvider;

  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<PodcastCategoryHeaderMapper> podcastCategoryHeaderMapperProvider;

  // Stores the eleven providers without calling them, so no input is created until get(). No
  // argument is checked for null here, so a null provider would fail only when get() dereferences
  // it.
  public PodcastsCategoryModule_ProvidePodcastsCategoryViewModelFactory$feature_podcasts_releaseFactory(
      Provider<PodcastsCategoryFragment> podcastsCategoryFragmentProvider,
      Provider<PodcastsCategoryController> podcastsCategoryControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<DownloadMediaFlowProvider> downloadMediaFlowProvider,
      Provider<CurrentPodcastProvider> currentPodcastProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<PodcastOfflineController> podcastsOfflineControllerProvider,
      Provider<PodcastCuratedPlaylistController> podcastCuratedPlaylistControllerProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<PodcastCategoryHeaderMapper> podcastCategoryHeaderMapperProvider) {
    this.podcastsCategoryFragmentProvider = podcastsCategoryFragmentProvider;
    this.podcastsCategoryControllerProvider = podcastsCategoryControllerProvider;
    this.podcastEpisodeConverterProvider = podcastEpisodeConverterProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.downloadMediaFlowProvider = downloadMediaFlowProvider;
    this.currentPodcastProvider = currentPodcastProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.podcastsOfflineControllerProvider = podcastsOfflineControllerProvider;
    this.podcastCuratedPlaylistControllerProvider = podcastCuratedPlaylistControllerProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.podcastCategoryHeaderMapperProvider = podcastCategoryHeaderMapperProvider;
  }

  // Resolves the providers left to right before the module call. If any get() throws, the module
  // is never reached and no factory is produced. The eleven parameter types are all distinct, so
  // putting an argument in the wrong position is a compile error rather than a silent mix-up.
  @Override
  public PodcastsCategoryViewModelFactory get() {
    return providePodcastsCategoryViewModelFactory$feature_podcasts_release(podcastsCategoryFragmentProvider.get(), podcastsCategoryControllerProvider.get(), podcastEpisodeConverterProvider.get(), mediaManagerProvider.get(), downloadMediaFlowProvider.get(), currentPodcastProvider.get(), authenticatorProvider.get(), podcastsOfflineControllerProvider.get(), podcastCuratedPlaylistControllerProvider.get(), followRepositoryProvider.get(), podcastCategoryHeaderMapperProvider.get());
  }

  // Forwards to the constructor in the same order; each call makes a new factory, unlike the
  // shared instance used for the click listener.
  public static PodcastsCategoryModule_ProvidePodcastsCategoryViewModelFactory$feature_podcasts_releaseFactory create(
      Provider<PodcastsCategoryFragment> podcastsCategoryFragmentProvider,
      Provider<PodcastsCategoryController> podcastsCategoryControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<DownloadMediaFlowProvider> downloadMediaFlowProvider,
      Provider<CurrentPodcastProvider> currentPodcastProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<PodcastOfflineController> podcastsOfflineControllerProvider,
      Provider<PodcastCuratedPlaylistController> podcastCuratedPlaylistControllerProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<PodcastCategoryHeaderMapper> podcastCategoryHeaderMapperProvider) {
    return new PodcastsCategoryModule_ProvidePodcastsCategoryViewModelFactory$feature_podcasts_releaseFactory(podcastsCategoryFragmentProvider, podcastsCategoryControllerProvider, podcastEpisodeConverterProvider, mediaManagerProvider, downloadMediaFlowProvider, currentPodcastProvider, authenticatorProvider, podcastsOfflineControllerProvider, podcastCuratedPlaylistControllerProvider, followRepositoryProvider, podcastCategoryHeaderMapperProvider);
  }

  // Usable without a factory instance when all eleven values are already at hand. It delegates to
  // the module, which decides how the inputs are combined.
  public static PodcastsCategoryViewModelFactory providePodcastsCategoryViewModelFactory$feature_podcasts_release(
      PodcastsCategoryFragment podcastsCategoryFragment,
      PodcastsCategoryController podcastsCategoryController,
      PodcastEpisodeConverter podcastEpisodeConverter, MediaManager mediaManager,
      DownloadMediaFlowProvider downloadMediaFlowProvider,
      CurrentPodcastProvider currentPodcastProvider, Authenticator authenticator,
      PodcastOfflineController podcastsOfflineController,
      PodcastCuratedPlaylistController podcastCuratedPlaylistController,
      FollowRepository followRepository, PodcastCategoryHeaderMapper podcastCategoryHeaderMapper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller of get() gets either a non-null view model factory or an exception.
    return Preconditions.checkNotNullFromProvides(PodcastsCategoryModule.INSTANCE.providePodcastsCategoryViewModelFactory$feature_podcasts_release(podcastsCategoryFragment, podcastsCategoryController, podcastEpisodeConverter, mediaManager, downloadMediaFlowProvider, currentPodcastProvider, authenticator, podcastsOfflineController, podcastCuratedPlaylistController, followRepository, podcastCategoryHeaderMapper));
  }
}
