package com.oblera.publishing.hermes.feature.article.di;

import androidx.lifecycle.Lifecycle;
import com.oblera.publishing.article.component.ad.AdContentsFactory;
import com.oblera.publishing.article.component.ad.AdHidingRequests;
import com.oblera.publishing.article.component.ad.CogwheelClickListener;
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory;
import com.oblera.publishing.article.component.podcast.PodcastImageProvider;
import com.oblera.publishing.article.component.video.pip.PipController;
import com.oblera.publishing.article.customisation.ArticleCustomisation;
import com.oblera.publishing.article.listener.LoginClickListener;
import com.oblera.publishing.article.listener.NavigationClickListener;
import com.oblera.publishing.article.listener.PodcastPlayPauseClickListener;
import com.oblera.publishing.article.listener.SectionClickListener;
import com.oblera.publishing.article.listener.TagClickListener;
import com.oblera.publishing.article.theme.DefaultArticleTheme;
import com.oblera.publishing.article.typography.Typography;
import com.oblera.publishing.hermes.DirectActionHandler;
import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory;
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig;
import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdTransformer;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.feature.article.ArticleFragment;
import com.oblera.publishing.hermes.feature.article.controller.ArticleController;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.oblera.svp.player.exo.manager.PlayerManager;
import io.oblera.svp.player.tracker.VideoTracker;
import java.util.Set;
import javax.inject.Provider;

public final class ArticleThemeModule_ProvideDefaultArticleThemeFactory implements Factory<DefaultArticleTheme> {
  private final Provider<ArticleFragment> articleFragmentProvider;

  private final Provider<ArticleController> articleControllerProvider;

  private final Provider<Typography> typographyProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<NavigationClickListener> navigationClickListenerProvider;

  private final Provider<TagClickListener> tagClickListenerProvider;

  private final Provider<SectionClickListener> sectionClickListenerProvider;

  private final Provider<LoginClickListener> loginClickListenerProvider;

  private final Provider<PodcastPlayPauseClickListener> podcastPlayPauseClickListenerProvider;

  private final Provider<AppNexusConfig> adConfigProvider;

  private final Provider<TimestampFormattersConfiguration> timestampFormattersProvider;

  private final Provider<Set<VideoTracker>> videoTrackersProvider;

  private final Provider<ArticleCustomisation> articleCustomisationProvider;

  private final Provider<CommonApiConfig> commonApiConfigProvider;

  private final Provider<CreativeAdTransformer> creativeAdTransformerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<CogwheelClickListener> cogwheelClickListenerProvider;

  private final Provider<AdHidingRequests> adHidingRequestsProvider;

  private final Provider<AdContentsFactory> adContentsFactoryProvider;

  private final Provider<HermesInfoProvider> infoProviderProvider;

  private final Provider<KeywordsFactory> keywordsFactoryProvider;

  private final Provider<NativeAdViewHolderFactory> nativeAdViewHolderFactoryProvider;

  private final Provider<PipController> pipControllerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  private final Provider<PodcastImageProvider> podcastImageProviderProvider;

  public ArticleThemeModule_ProvideDefaultArticleThemeFactory(Provider<ArticleFragment> articleFragmentProvider, Provider<ArticleController> articleControllerProvider, Provider<Typography> typographyProvider, Provider<ImageLoader> imageLoaderProvider, Provider<NavigationClickListener> navigationClickListenerProvider, Provider<TagClickListener> tagClickListenerProvider, Provider<SectionClickListener> sectionClickListenerProvider, Provider<LoginClickListener> loginClickListenerProvider, Provider<PodcastPlayPauseClickListener> podcastPlayPauseClickListenerProvider, Provider<AppNexusConfig> adConfigProvider, Provider<TimestampFormattersConfiguration> timestampFormattersProvider, Provider<Set<VideoTracker>> videoTrackersProvider, Provider<ArticleCustomisation> articleCustomisationProvider, Provider<CommonApiConfig> commonApiConfigProvider, Provider<CreativeAdTransformer> creativeAdTransformerProvider, Provider<Configuration> configurationProvider, Provider<Router> routerProvider, Provider<Authenticator> authenticatorProvider, Provider<PlayerManager> playerManagerProvider, Provider<CogwheelClickListener> cogwheelClickListenerProvider, Provider<AdHidingRequests> adHidingRequestsProvider, Provider<AdContentsFactory> adContentsFactoryProvider, Provider<HermesInfoProvider> infoProviderProvider, Provider<KeywordsFactory> keywordsFactoryProvider, Provider<NativeAdViewHolderFactory> nativeAdViewHolderFactoryProvider, Provider<PipController> pipControllerProvider, Provider<Lifecycle> lifecycleProvider, Provider<DirectActionHandler> directActionHandlerProvider, Provider<PodcastImageProvider> podcastImageProviderProvider) {
    this.articleFragmentProvider = articleFragmentProvider;
    this.articleControllerProvider = articleControllerProvider;
    this.typographyProvider = typographyProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.navigationClickListenerProvider = navigationClickListenerProvider;
    this.tagClickListenerProvider = tagClickListenerProvider;
    this.sectionClickListenerProvider = sectionClickListenerProvider;
    this.loginClickListenerProvider = loginClickListenerProvider;
    this.podcastPlayPauseClickListenerProvider = podcastPlayPauseClickListenerProvider;
    this.adConfigProvider = adConfigProvider;
    this.timestampFormattersProvider = timestampFormattersProvider;
    this.videoTrackersProvider = videoTrackersProvider;
    this.articleCustomisationProvider = articleCustomisationProvider;
    this.commonApiConfigProvider = commonApiConfigProvider;
    this.creativeAdTransformerProvider = creativeAdTransformerProvider;
    this.configurationProvider = configurationProvider;
    this.routerProvider = routerProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.cogwheelClickListenerProvider = cogwheelClickListenerProvider;
    this.adHidingRequestsProvider = adHidingRequestsProvider;
    this.adContentsFactoryProvider = adContentsFactoryProvider;
    this.infoProviderProvider = infoProviderProvider;
    this.keywordsFactoryProvider = keywordsFactoryProvider;
    this.nativeAdViewHolderFactoryProvider = nativeAdViewHolderFactoryProvider;
    this.pipControllerProvider = pipControllerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
    this.podcastImageProviderProvider = podcastImageProviderProvider;
  }

  @Override
  public DefaultArticleTheme get() {
    return provideDefaultArticleTheme(articleFragmentProvider.get(), articleControllerProvider.get(), typographyProvider.get(), imageLoaderProvider.get(), navigationClickListenerProvider.get(), tagClickListenerProvider.get(), sectionClickListenerProvider.get(), loginClickListenerProvider.get(), podcastPlayPauseClickListenerProvider.get(), adConfigProvider.get(), timestampFormattersProvider.get(), videoTrackersProvider.get(), articleCustomisationProvider.get(), commonApiConfigProvider.get(), creativeAdTransformerProvider.get(), configurationProvider.get(), routerProvider.get(), authenticatorProvider.get(), playerManagerProvider.get(), cogwheelClickListenerProvider.get(), adHidingRequestsProvider.get(), adContentsFactoryProvider.get(), infoProviderProvider.get(), keywordsFactoryProvider.get(), nativeAdViewHolderFactoryProvider.get(), pipControllerProvider.get(), lifecycleProvider.get(), directActionHandlerProvider.get(), podcastImageProviderProvider.get());
  }

  public static ArticleThemeModule_ProvideDefaultArticleThemeFactory create(Provider<ArticleFragment> articleFragmentProvider, Provider<ArticleController> articleControllerProvider, Provider<Typography> typographyProvider, Provider<ImageLoader> imageLoaderProvider, Provider<NavigationClickListener> navigationClickListenerProvider, Provider<TagClickListener> tagClickListenerProvider, Provider<SectionClickListener> sectionClickListenerProvider, Provider<LoginClickListener> loginClickListenerProvider, Provider<PodcastPlayPauseClickListener> podcastPlayPauseClickListenerProvider, Provider<AppNexusConfig> adConfigProvider, Provider<TimestampFormattersConfiguration> timestampFormattersProvider, Provider<Set<VideoTracker>> videoTrackersProvider, Provider<ArticleCustomisation> articleCustomisationProvider, Provider<CommonApiConfig> commonApiConfigProvider, Provider<CreativeAdTransformer> creativeAdTransformerProvider, Provider<Configuration> configurationProvider, Provider<Router> routerProvider, Provider<Authenticator> authenticatorProvider, Provider<PlayerManager> playerManagerProvider, Provider<CogwheelClickListener> cogwheelClickListenerProvider, Provider<AdHidingRequests> adHidingRequestsProvider, Provider<AdContentsFactory> adContentsFactoryProvider, Provider<HermesInfoProvider> infoProviderProvider, Provider<KeywordsFactory> keywordsFactoryProvider, Provider<NativeAdViewHolderFactory> nativeAdViewHolderFactoryProvider, Provider<PipController> pipControllerProvider, Provider<Lifecycle> lifecycleProvider, Provider<DirectActionHandler> directActionHandlerProvider, Provider<PodcastImageProvider> podcastImageProviderProvider) {
    return new ArticleThemeModule_ProvideDefaultArticleThemeFactory(articleFragmentProvider, articleControllerProvider, typographyProvider, imageLoaderProvider, navigationClickListenerProvider, tagClickListenerProvider, sectionClickListenerProvider, loginClickListenerProvider, podcastPlayPauseClickListenerProvider, adConfigProvider, timestampFormattersProvider, videoTrackersProvider, articleCustomisationProvider, commonApiConfigProvider, creativeAdTransformerProvider, configurationProvider, routerProvider, authenticatorProvider, playerManagerProvider, cogwheelClickListenerProvider, adHidingRequestsProvider, adContentsFactoryProvider, infoProviderProvider, keywordsFactoryProvider, nativeAdViewHolderFactoryProvider, pipControllerProvider, lifecycleProvider, directActionHandlerProvider, podcastImageProviderProvider);
  }

  public static DefaultArticleTheme provideDefaultArticleTheme(ArticleFragment articleFragment, ArticleController articleController, Typography typography, ImageLoader imageLoader, NavigationClickListener navigationClickListener, TagClickListener tagClickListener, SectionClickListener sectionClickListener, LoginClickListener loginClickListener, PodcastPlayPauseClickListener podcastPlayPauseClickListener, AppNexusConfig adConfig, TimestampFormattersConfiguration timestampFormatters, Set<VideoTracker> videoTrackers, ArticleCustomisation articleCustomisation, CommonApiConfig commonApiConfig, CreativeAdTransformer creativeAdTransformer, Configuration configuration, Router router, Authenticator authenticator, PlayerManager playerManager, CogwheelClickListener cogwheelClickListener, AdHidingRequests adHidingRequests, AdContentsFactory adContentsFactory, HermesInfoProvider infoProvider, KeywordsFactory keywordsFactory, NativeAdViewHolderFactory nativeAdViewHolderFactory, PipController pipController, Lifecycle lifecycle, DirectActionHandler directActionHandler, PodcastImageProvider podcastImageProvider) {
    return Preconditions.checkNotNullFromProvides(ArticleThemeModule.INSTANCE.provideDefaultArticleTheme(articleFragment, articleController, typography, imageLoader, navigationClickListener, tagClickListener, sectionClickListener, loginClickListener, podcastPlayPauseClickListener, adConfig, timestampFormatters, videoTrackers, articleCustomisation, commonApiConfig, creativeAdTransformer, configuration, router, authenticator, playerManager, cogwheelClickListener, adHidingRequests, adContentsFactory, infoProvider, keywordsFactory, nativeAdViewHolderFactory, pipController, lifecycle, directActionHandler, podcastImageProvider));
  }
}
