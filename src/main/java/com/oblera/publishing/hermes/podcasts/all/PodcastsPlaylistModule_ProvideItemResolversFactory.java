/*
 * Builds the list of item resolvers for the podcasts playlist screen from seven inputs, which it
 * passes to PodcastsPlaylistModule.INSTANCE.provideItemResolvers. The instance get method pulls
 * one value from each stored provider and forwards them to the static provideItemResolvers. That
 * method delegates to the module and then rejects a null result. The constructor and create wire
 * the providers the same way, and the static method can also be called with ready values, skipping
 * the providers.
 */
package com.oblera.publishing.hermes.podcasts.all;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.article.component.podcast.PodcastImageProvider;
import com.oblera.publishing.article.listener.LoginClickListener;
import com.oblera.publishing.article.typography.Typography;
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.oblera.svp.player.exo.manager.PlayerManager;

import java.util.List;

import javax.inject.Provider;

public final class PodcastsPlaylistModule_ProvideItemResolversFactory implements Factory<List<ItemResolver>> {
  /**
   * Each provider is read only inside get, so every dependency is fetched again on each get call
   * and this class caches nothing.
   */
  private final Provider<PodcastsPlaylistFragment> fragmentProvider;

  private final Provider<Typography> typographyProvider;

  private final Provider<LoginClickListener> loginClickListenerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CommonApiConfig> commonApiConfigProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<PodcastImageProvider> podcastImageProvider;

  public PodcastsPlaylistModule_ProvideItemResolversFactory(
      Provider<PodcastsPlaylistFragment> fragmentProvider, Provider<Typography> typographyProvider,
      Provider<LoginClickListener> loginClickListenerProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CommonApiConfig> commonApiConfigProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<PodcastImageProvider> podcastImageProvider) {
    this.fragmentProvider = fragmentProvider;
    this.typographyProvider = typographyProvider;
    this.loginClickListenerProvider = loginClickListenerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.commonApiConfigProvider = commonApiConfigProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.podcastImageProvider = podcastImageProvider;
  }

  @Override
  public List<ItemResolver> get() {
    // Java evaluates these arguments left to right, so the fragment is fetched first and the image
    // provider last; if one get throws, the providers after it are not queried and no list is
    // built.
    return provideItemResolvers(fragmentProvider.get(), typographyProvider.get(), loginClickListenerProvider.get(), lifecycleProvider.get(), commonApiConfigProvider.get(), playerManagerProvider.get(), podcastImageProvider.get());
  }

  public static PodcastsPlaylistModule_ProvideItemResolversFactory create(
      Provider<PodcastsPlaylistFragment> fragmentProvider, Provider<Typography> typographyProvider,
      Provider<LoginClickListener> loginClickListenerProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<CommonApiConfig> commonApiConfigProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<PodcastImageProvider> podcastImageProvider) {
    return new PodcastsPlaylistModule_ProvideItemResolversFactory(fragmentProvider, typographyProvider, loginClickListenerProvider, lifecycleProvider, commonApiConfigProvider, playerManagerProvider, podcastImageProvider);
  }

  public static List<ItemResolver> provideItemResolvers(PodcastsPlaylistFragment fragment,
      Typography typography, LoginClickListener loginClickListener, Lifecycle lifecycle,
      CommonApiConfig commonApiConfig, PlayerManager playerManager,
      PodcastImageProvider podcastImageProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null; it does not
    // look inside the list, so an empty list passes through unchanged.
    return Preconditions.checkNotNullFromProvides(PodcastsPlaylistModule.INSTANCE.provideItemResolvers(fragment, typography, loginClickListener, lifecycle, commonApiConfig, playerManager, podcastImageProvider));
  }
}
