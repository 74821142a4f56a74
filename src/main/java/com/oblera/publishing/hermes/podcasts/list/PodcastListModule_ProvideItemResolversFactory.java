/*
 * Builds the list of ItemResolver objects for the podcast list. get() resolves ten dependencies
 * from their Providers and hands them, in a fixed order, to the module's provideItemResolvers.
 * get() reaches the module only through the static provideItemResolvers, so both routes share the
 * same null check. create is a static alternative to the constructor. Nothing is cached, so each
 * get() resolves every Provider again and produces a fresh call to the module.
 */
package com.oblera.publishing.hermes.podcasts.list;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.article.component.podcast.PodcastImageProvider;
import com.oblera.publishing.article.listener.LoginClickListener;
import com.oblera.publishing.article.typography.Typography;
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig;
import com.oblera.publishing.hermes.podcasts.adapter.section.PodcastSectionClickListener;
import com.oblera.publishing.hermes.podcasts.components.CarouselGenericAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.oblera.svp.player.exo.manager.PlayerManager;

import java.util.List;

import javax.inject.Provider;

public final class PodcastListModule_ProvideItemResolversFactory implements Factory<List<ItemResolver>> {
  private final Provider<PodcastsFragment> fragmentProvider;

  private final Provider<Typography> typographyProvider;

  private final Provider<LoginClickListener> loginClickListenerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CommonApiConfig> commonApiConfigProvider;

  /**
   * This provides the concrete PodcastClickListenerImpl rather than an interface, so the module
   * receives the implementation type.
   */
  private final Provider<PodcastClickListenerImpl> podcastClickListenerImplProvider;

  private final Provider<CarouselGenericAdapterFactory> genericAdapterFactoryProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<PodcastSectionClickListener> podcastSectionClickListenerProvider;

  /**
   * Unlike its siblings, this name has no Provider suffix, yet the field still holds a
   * Provider<PodcastImageProvider> and must be resolved with get().
   */
  private final Provider<PodcastImageProvider> podcastImageProvider;

  /**
   * The constructor only stores the Providers and calls none of them. All resolution waits until
   * get(), so a dependency that is not yet available is not touched when the factory is built.
   */
  public PodcastListModule_ProvideItemResolversFactory(Provider<PodcastsFragment> fragmentProvider,
      Provider<Typography> typographyProvider,
      Provider<LoginClickListener> loginClickListenerProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CommonApiConfig> commonApiConfigProvider,
      Provider<PodcastClickListenerImpl> podcastClickListenerImplProvider,
      Provider<CarouselGenericAdapterFactory> genericAdapterFactoryProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<PodcastSectionClickListener> podcastSectionClickListenerProvider,
      Provider<PodcastImageProvider> podcastImageProvider) {
    this.fragmentProvider = fragmentProvider;
    this.typographyProvider = typographyProvider;
    this.loginClickListenerProvider = loginClickListenerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.commonApiConfigProvider = commonApiConfigProvider;
    this.podcastClickListenerImplProvider = podcastClickListenerImplProvider;
    this.genericAdapterFactoryProvider = genericAdapterFactoryProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.podcastSectionClickListenerProvider = podcastSectionClickListenerProvider;
    this.podcastImageProvider = podcastImageProvider;
  }

  @Override
  public List<ItemResolver> get() {
    // Java evaluates arguments left to right, so the fragment is resolved first and the image
    // provider last. If any Provider throws, the later ones are never called and the module is not
    // reached.
    return provideItemResolvers(fragmentProvider.get(), typographyProvider.get(), loginClickListenerProvider.get(), lifecycleProvider.get(), commonApiConfigProvider.get(), podcastClickListenerImplProvider.get(), genericAdapterFactoryProvider.get(), playerManagerProvider.get(), podcastSectionClickListenerProvider.get(), podcastImageProvider.get());
  }

  public static PodcastListModule_ProvideItemResolversFactory create(
      Provider<PodcastsFragment> fragmentProvider, Provider<Typography> typographyProvider,
      Provider<LoginClickListener> loginClickListenerProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CommonApiConfig> commonApiConfigProvider,
      Provider<PodcastClickListenerImpl> podcastClickListenerImplProvider,
      Provider<CarouselGenericAdapterFactory> genericAdapterFactoryProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<PodcastSectionClickListener> podcastSectionClickListenerProvider,
      Provider<PodcastImageProvider> podcastImageProvider) {
    // The argument order matches the constructor exactly. Because each of the ten Provider types
    // differs, swapping two arguments fails to compile instead of wiring the wrong dependency.
    return new PodcastListModule_ProvideItemResolversFactory(fragmentProvider, typographyProvider, loginClickListenerProvider, lifecycleProvider, commonApiConfigProvider, podcastClickListenerImplProvider, genericAdapterFactoryProvider, playerManagerProvider, podcastSectionClickListenerProvider, podcastImageProvider);
  }

  public static List<ItemResolver> provideItemResolvers(PodcastsFragment fragment,
      Typography typography, LoginClickListener loginClickListener, Lifecycle lifecycle,
      CommonApiConfig commonApiConfig, PodcastClickListenerImpl podcastClickListenerImpl,
      CarouselGenericAdapterFactory genericAdapterFactory, PlayerManager playerManager,
      PodcastSectionClickListener podcastSectionClickListener,
      PodcastImageProvider podcastImageProvider) {
    // A null list from the module makes checkNotNullFromProvides throw a NullPointerException. An
    // empty list passes unchanged.
    return Preconditions.checkNotNullFromProvides(PodcastListModule.INSTANCE.provideItemResolvers(fragment, typography, loginClickListener, lifecycle, commonApiConfig, podcastClickListenerImpl, genericAdapterFactory, playerManager, podcastSectionClickListener, podcastImageProvider));
  }
}
