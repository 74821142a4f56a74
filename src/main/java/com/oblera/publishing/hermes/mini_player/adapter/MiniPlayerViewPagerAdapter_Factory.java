/*
 * Builds MiniPlayerViewPagerAdapter objects for Dagger from seven dependency providers held in
 * final fields. Each get() call draws one value from every provider. It hands the seven values, in
 * constructor order, to newInstance, which calls the adapter constructor. Because newInstance uses
 * new, every get() returns a distinct adapter rather than a shared one. Both create and
 * newInstance are static, so wiring code can build either the factory or an adapter directly.
 */
package com.oblera.publishing.hermes.mini_player.adapter;

import com.oblera.publishing.hermes.playback.MediaControllerProvider;
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager;
import com.oblera.publishing.hermes.playback.pip.PipController;
import com.oblera.publishing.hermes.playback.pip.PipViewHelper;
import com.oblera.publishing.hermes.playback.player.MediaControllerManager;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MiniPlayerViewPagerAdapter_Factory implements Factory<MiniPlayerViewPagerAdapter> {
  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * The click listener type is nested inside MiniPlayerViewPagerAdapter, yet it is resolved from
   * its own provider like the other six dependencies.
   */
  private final Provider<MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener> miniPlayerViewClickListenerProvider;

  private final Provider<MediaControllerProvider> mediaControllerProvider;

  private final Provider<MediaControllerManager> mediaControllerManagerProvider;

  private final Provider<PipController> pipControllerProvider;

  private final Provider<PipViewHelper> pipViewHelperProvider;

  private final Provider<MiniPlayerVisibilityManager> miniPlayerVisibilityManagerProvider;

  /**
   * Keeps the seven providers without resolving any of them; resolution waits until get() is
   * called.
   */
  public MiniPlayerViewPagerAdapter_Factory(Provider<ImageLoader> imageLoaderProvider,
      Provider<MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener> miniPlayerViewClickListenerProvider,
      Provider<MediaControllerProvider> mediaControllerProvider,
      Provider<MediaControllerManager> mediaControllerManagerProvider,
      Provider<PipController> pipControllerProvider,
      Provider<PipViewHelper> pipViewHelperProvider,
      Provider<MiniPlayerVisibilityManager> miniPlayerVisibilityManagerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.miniPlayerViewClickListenerProvider = miniPlayerViewClickListenerProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.mediaControllerManagerProvider = mediaControllerManagerProvider;
    this.pipControllerProvider = pipControllerProvider;
    this.pipViewHelperProvider = pipViewHelperProvider;
    this.miniPlayerVisibilityManagerProvider = miniPlayerVisibilityManagerProvider;
  }

  @Override
  public MiniPlayerViewPagerAdapter get() {
    return newInstance(imageLoaderProvider.get(), miniPlayerViewClickListenerProvider.get(), mediaControllerProvider.get(), mediaControllerManagerProvider.get(), pipControllerProvider.get(), pipViewHelperProvider.get(), miniPlayerVisibilityManagerProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor and only wraps it, so callers
   * can use a static method.
   */
  public static MiniPlayerViewPagerAdapter_Factory create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener> miniPlayerViewClickListenerProvider,
      Provider<MediaControllerProvider> mediaControllerProvider,
      Provider<MediaControllerManager> mediaControllerManagerProvider,
      Provider<PipController> pipControllerProvider,
      Provider<PipViewHelper> pipViewHelperProvider,
      Provider<MiniPlayerVisibilityManager> miniPlayerVisibilityManagerProvider) {
    return new MiniPlayerViewPagerAdapter_Factory(imageLoaderProvider, miniPlayerViewClickListenerProvider, mediaControllerProvider, mediaControllerManagerProvider, pipControllerProvider, pipViewHelperProvider, miniPlayerVisibilityManagerProvider);
  }

  /**
   * Takes values that are already resolved, so it skips the providers entirely. The argument order
   * mirrors the adapter constructor, which receives the values unchanged.
   */
  public static MiniPlayerViewPagerAdapter newInstance(ImageLoader imageLoader,
      MiniPlayerViewPagerAdapter.MiniPlayerViewClickListener miniPlayerViewClickListener,
      MediaControllerProvider mediaControllerProvider,
      MediaControllerManager mediaControllerManager, PipController pipController,
      PipViewHelper pipViewHelper, MiniPlayerVisibilityManager miniPlayerVisibilityManager) {
    return new MiniPlayerViewPagerAdapter(imageLoader, miniPlayerViewClickListener, mediaControllerProvider, mediaControllerManager, pipController, pipViewHelper, miniPlayerVisibilityManager);
  }
}
