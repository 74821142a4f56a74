package com.oblera.publishing.hermes.podcasts.details;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.article.component.podcast.PodcastImageProvider;
import com.oblera.publishing.article.listener.LoginClickListener;
import com.oblera.publishing.article.typography.Typography;
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig;
import com.oblera.publishing.hermes.podcasts.list.PodcastClickListenerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.oblera.svp.player.exo.manager.PlayerManager;

import java.util.List;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastModule_ProvideItemResolversFactory implements Factory<List<ItemResolver>> {
  private final Provider<PodcastDetailsFragment> fragmentProvider;

  private final Provider<Typography> typographyProvider;

  private final Provider<LoginClickListener> loginClickListenerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CommonApiConfig> commonApiConfigProvider;

  private final Provider<PodcastClickListenerImpl> podcastClickListenerImplProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<PodcastImageProvider> podcastImageProvider;

  public PodcastModule_ProvideItemResolversFactory(
      Provider<PodcastDetailsFragment> fragmentProvider, Provider<Typography> typographyProvider,
      Provider<LoginClickListener> loginClickListenerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CommonApiConfig> commonApiConfigProvider,
      Provider<PodcastClickListenerImpl> podcastClickListenerImplProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<PodcastImageProvider> podcastImageProvider) {
    this.fragmentProvider = fragmentProvider;
    this.typographyProvider = typographyProvider;
    this.loginClickListenerProvider = loginClickListenerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.commonApiConfigProvider = commonApiConfigProvider;
    this.podcastClickListenerImplProvider = podcastClickListenerImplProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.podcastImageProvider = podcastImageProvider;
  }

  @Override
  public List<ItemResolver> get() {
    return provideItemResolvers(fragmentProvider.get(), typographyProvider.get(), loginClickListenerProvider.get(), lifecycleProvider.get(), commonApiConfigProvider.get(), podcastClickListenerImplProvider.get(), playerManagerProvider.get(), podcastImageProvider.get());
  }

  public static PodcastModule_ProvideItemResolversFactory create(
      Provider<PodcastDetailsFragment> fragmentProvider, Provider<Typography> typographyProvider,
      Provider<LoginClickListener> loginClickListenerProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<CommonApiConfig> commonApiConfigProvider,
      Provider<PodcastClickListenerImpl> podcastClickListenerImplProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<PodcastImageProvider> podcastImageProvider) {
    return new PodcastModule_ProvideItemResolversFactory(fragmentProvider, typographyProvider, loginClickListenerProvider, lifecycleProvider, commonApiConfigProvider, podcastClickListenerImplProvider, playerManagerProvider, podcastImageProvider);
  }

  public static List<ItemResolver> provideItemResolvers(PodcastDetailsFragment fragment,
      Typography typography, LoginClickListener loginClickListener, Lifecycle lifecycle,
      CommonApiConfig commonApiConfig, PodcastClickListenerImpl podcastClickListener,
      PlayerManager playerManager, PodcastImageProvider podcastImageProvider) {
    return Preconditions.checkNotNullFromProvides(PodcastModule.INSTANCE.provideItemResolvers(fragment, typography, loginClickListener, lifecycle, commonApiConfig, podcastClickListener, playerManager, podcastImageProvider));
  }
}
