/*
 * Completes a MiniPlayerFragment after it has been created by writing twelve collaborators into
 * its fields, following Dagger's members-injection contract. The providers for those collaborators
 * are handed in once, through create or the constructor, and kept in final fields. Each
 * injectMembers call walks the twelve providers in a fixed order and takes one value from each. It
 * passes that value to a static inject method that assigns the matching fragment field. The same
 * static methods let a caller set one field by hand without building the injector.
 */
package com.oblera.publishing.hermes.mini_player;

import com.oblera.publishing.hermes.mini_player.adapter.MiniPlayerViewPagerAdapter;
import com.oblera.publishing.hermes.mini_player.config.MiniPlayerConfig;
import com.oblera.publishing.hermes.playback.CastSessionAvailabilityProvider;
import com.oblera.publishing.hermes.playback.PlaybackStateProvider;
import com.oblera.publishing.hermes.playback.control.MediaManager;
import com.oblera.publishing.hermes.playback.control.MobileMediaLifecycleObserver;
import com.oblera.publishing.hermes.playback.pip.PipViewHelper;
import com.oblera.publishing.hermes.playback.player.MediaControllerManager;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Immutable after construction, so one injector can be reused for many fragments. Nothing it does
 * depends on a fragment injected earlier.
 */
public final class MiniPlayerFragment_MembersInjector implements MembersInjector<MiniPlayerFragment> {
  private final Provider<MiniPlayerViewModelFactory> miniPlayerViewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<MiniPlayerAnimator> animatorProvider;

  private final Provider<PipViewHelper> pipViewHelperProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<MediaControllerManager> mediaControllerManagerProvider;

  /**
   * The name matches the injected type, but this field holds the Provider. The value its get()
   * returns is what lands in the fragment's castSessionAvailabilityProvider field.
   */
  private final Provider<CastSessionAvailabilityProvider> castSessionAvailabilityProvider;

  /**
   * Same naming pattern as the field above: this is a Provider whose value becomes the fragment's
   * playbackStateProvider field.
   */
  private final Provider<PlaybackStateProvider> playbackStateProvider;

  private final Provider<MobileMediaLifecycleObserver> mediaLifecycleObserverProvider;

  private final Provider<MiniPlayerConfig> miniPlayerConfigProvider;

  /**
   * Supplies the fragment's view pager adapter. MiniPlayerViewPagerAdapter_Factory below is one
   * Factory that builds this type.
   */
  private final Provider<MiniPlayerViewPagerAdapter> adapterProvider;

  private final Provider<Router> routerProvider;

  /**
   * Only assigns the twelve providers and makes no get() call, so a dependency that cannot be
   * resolved does not affect construction.
   */
  public MiniPlayerFragment_MembersInjector(
      Provider<MiniPlayerViewModelFactory> miniPlayerViewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<MiniPlayerAnimator> animatorProvider,
      Provider<PipViewHelper> pipViewHelperProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<MediaControllerManager> mediaControllerManagerProvider,
      Provider<CastSessionAvailabilityProvider> castSessionAvailabilityProvider,
      Provider<PlaybackStateProvider> playbackStateProvider,
      Provider<MobileMediaLifecycleObserver> mediaLifecycleObserverProvider,
      Provider<MiniPlayerConfig> miniPlayerConfigProvider,
      Provider<MiniPlayerViewPagerAdapter> adapterProvider,
      Provider<Router> routerProvider) {
    this.miniPlayerViewModelFactoryProvider = miniPlayerViewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.animatorProvider = animatorProvider;
    this.pipViewHelperProvider = pipViewHelperProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.mediaControllerManagerProvider = mediaControllerManagerProvider;
    this.castSessionAvailabilityProvider = castSessionAvailabilityProvider;
    this.playbackStateProvider = playbackStateProvider;
    this.mediaLifecycleObserverProvider = mediaLifecycleObserverProvider;
    this.miniPlayerConfigProvider = miniPlayerConfigProvider;
    this.adapterProvider = adapterProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Forwards its twelve arguments unchanged and in the same order to the constructor, and returns
   * the result typed as the MembersInjector interface.
   */
  public static MembersInjector<MiniPlayerFragment> create(
      Provider<MiniPlayerViewModelFactory> miniPlayerViewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<MiniPlayerAnimator> animatorProvider,
      Provider<PipViewHelper> pipViewHelperProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<MediaControllerManager> mediaControllerManagerProvider,
      Provider<CastSessionAvailabilityProvider> castSessionAvailabilityProvider,
      Provider<PlaybackStateProvider> playbackStateProvider,
      Provider<MobileMediaLifecycleObserver> mediaLifecycleObserverProvider,
      Provider<MiniPlayerConfig> miniPlayerConfigProvider,
      Provider<MiniPlayerViewPagerAdapter> adapterProvider,
      Provider<Router> routerProvider) {
    return new MiniPlayerFragment_MembersInjector(miniPlayerViewModelFactoryProvider, imageLoaderProvider, animatorProvider, pipViewHelperProvider, mediaManagerProvider, mediaControllerManagerProvider, castSessionAvailabilityProvider, playbackStateProvider, mediaLifecycleObserverProvider, miniPlayerConfigProvider, adapterProvider, routerProvider);
  }

  @Override
  public void injectMembers(MiniPlayerFragment instance) {
    injectMiniPlayerViewModelFactory(instance, miniPlayerViewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAnimator(instance, animatorProvider.get());
    injectPipViewHelper(instance, pipViewHelperProvider.get());
    injectMediaManager(instance, mediaManagerProvider.get());
    injectMediaControllerManager(instance, mediaControllerManagerProvider.get());
    injectCastSessionAvailabilityProvider(instance, castSessionAvailabilityProvider.get());
    injectPlaybackStateProvider(instance, playbackStateProvider.get());
    injectMediaLifecycleObserver(instance, mediaLifecycleObserverProvider.get());
    injectMiniPlayerConfig(instance, miniPlayerConfigProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  /**
   * Like every inject method here, this is a plain field write with no null check. A null argument
   * is stored as it is, and calling the method again overwrites the previous value.
   */
  public static void injectMiniPlayerViewModelFactory(MiniPlayerFragment instance,
      MiniPlayerViewModelFactory miniPlayerViewModelFactory) {
    instance.miniPlayerViewModelFactory = miniPlayerViewModelFactory;
  }

  public static void injectImageLoader(MiniPlayerFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The parameter and the field are named animator, although the type is MiniPlayerAnimator; the
   * matching provider field is animatorProvider.
   */
  public static void injectAnimator(MiniPlayerFragment instance, MiniPlayerAnimator animator) {
    instance.animator = animator;
  }

  public static void injectPipViewHelper(MiniPlayerFragment instance, PipViewHelper pipViewHelper) {
    instance.pipViewHelper = pipViewHelper;
  }

  public static void injectMediaManager(MiniPlayerFragment instance, MediaManager mediaManager) {
    instance.mediaManager = mediaManager;
  }

  public static void injectMediaControllerManager(MiniPlayerFragment instance,
      MediaControllerManager mediaControllerManager) {
    instance.mediaControllerManager = mediaControllerManager;
  }

  public static void injectCastSessionAvailabilityProvider(MiniPlayerFragment instance,
      CastSessionAvailabilityProvider castSessionAvailabilityProvider) {
    instance.castSessionAvailabilityProvider = castSessionAvailabilityProvider;
  }

  public static void injectPlaybackStateProvider(MiniPlayerFragment instance,
      PlaybackStateProvider playbackStateProvider) {
    instance.playbackStateProvider = playbackStateProvider;
  }

  public static void injectMediaLifecycleObserver(MiniPlayerFragment instance,
      MobileMediaLifecycleObserver mediaLifecycleObserver) {
    instance.mediaLifecycleObserver = mediaLifecycleObserver;
  }

  public static void injectMiniPlayerConfig(MiniPlayerFragment instance,
      MiniPlayerConfig miniPlayerConfig) {
    instance.miniPlayerConfig = miniPlayerConfig;
  }

  public static void injectAdapter(MiniPlayerFragment instance, MiniPlayerViewPagerAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Runs last in injectMembers, so by the time it returns all twelve fragment fields have been
   * written.
   */
  public static void injectRouter(MiniPlayerFragment instance, Router router) {
    instance.router = router;
  }
}
