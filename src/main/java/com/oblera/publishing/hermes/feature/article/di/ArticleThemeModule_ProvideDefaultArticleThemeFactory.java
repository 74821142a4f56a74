/*
 * Builds the DefaultArticleTheme for the article screen as a Dagger Factory. The class holds one
 * javax.inject Provider for each of the forty-one values the theme needs. get() resolves every one
 * of them, passes the results to ArticleThemeModule's provideDefaultArticleTheme, and rejects a
 * null result. The constructor and the static create method only store the providers, so nothing
 * is resolved before get() runs. The static provideDefaultArticleTheme lets a caller that already
 * holds the values skip the providers entirely. Nothing is cached here: each get() call resolves
 * all providers again and calls the module again.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.article.component.ComponentRenderer;
import com.oblera.publishing.hermes.spotlight.SpotlightManager;
import androidx.lifecycle.Lifecycle;
import com.oblera.publishing.hermes.advertising.AdHidingRequests;
import com.oblera.publishing.hermes.advertising.CogwheelClickListener;
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory;
import com.oblera.publishing.article.component.podcast.PodcastImageProvider;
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
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.auth.WebAuthenticator;
import com.oblera.publishing.hermes.core.network.UserAgentProvider;
import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterComponent;
import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader;
import com.oblera.publishing.hermes.pulse.store.ReferrerStore;
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.feature.article.ArticleFragment;
import com.oblera.publishing.hermes.feature.article.controller.ArticleController;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider;
import com.oblera.publishing.hermes.ui.common.image.ImageLoader;
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration;
import com.oblera.pulse.tracker.PulseTracker;
import com.oblera.follow.FollowClickListener;
import com.oblera.follow.FollowListener;
import com.oblera.follow.followdialog.UnfollowDialog;
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener;
import com.oblera.publishing.hermes.batteryoptimization.BatteryOptimizationManager;
import com.oblera.publishing.hermes.playback.control.MediaClickListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.oblera.svp.player.exo.manager.PlayerManager;
import io.oblera.svp.player.tracker.VideoTracker;
import java.util.Set;
import javax.inject.Provider;

/**
 * Implements Dagger's Factory, whose single get() supplies a DefaultArticleTheme each time it is
 * called. This class keeps no instance, so any reuse of a built theme has to come from whoever
 * calls get().
 */
public final class ArticleThemeModule_ProvideDefaultArticleThemeFactory implements Factory<DefaultArticleTheme> {
  /**
   * Every field is final and set only in the constructor, so the set of dependencies is fixed for
   * the life of the factory. Each field holds a Provider rather than a value, which defers every
   * lookup until get() runs.
   */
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

  /**
   * The whole Set of video trackers is resolved as one value and passed as one argument. This
   * class neither adds to it nor filters it.
   */
  private final Provider<Set<VideoTracker>> videoTrackersProvider;

  private final Provider<ArticleCustomisation> articleCustomisationProvider;

  private final Provider<CommonApiConfig> commonApiConfigProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<CogwheelClickListener> cogwheelClickListenerProvider;

  private final Provider<AdHidingRequests> adHidingRequestsProvider;

  private final Provider<HermesInfoProvider> infoProviderProvider;

  private final Provider<KeywordsFactory> keywordsFactoryProvider;

  private final Provider<NativeAdViewHolderFactory> nativeAdViewHolderFactoryProvider;

  /**
   * The provider yields a builder, and get() passes that builder object itself to the module
   * rather than anything built from it.
   */
  private final Provider<ArticleGenericAdapterComponent.Builder> genericAdapterComponentBuilderProvider;

  private final Provider<AdConfigurationProvider> adConfigurationProviderProvider;

  private final Provider<UserAgentProvider> userAgentProviderProvider;

  private final Provider<WebAuthenticator> webAuthenticatorProvider;

  private final Provider<WebConsentsPreloader> webConsentsPreloaderProvider;

  private final Provider<ReferrerStore> referrerStoreProvider;

  private final Provider<PulseTracker> sdkPulseTrackerProvider;

  /**
   * The Lifecycle is resolved at each get() like every other value, so the theme receives whatever
   * Lifecycle the provider returns at that moment.
   */
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  private final Provider<PodcastImageProvider> podcastImageProviderProvider;

  private final Provider<FollowClickListener> followClickListenerProvider;

  private final Provider<FollowListener> followListenerProvider;

  private final Provider<UnfollowDialog> unfollowDialogProvider;

  private final Provider<NotificationsDisabledDialogOpener> notificationsDisabledDialogOpenerProvider;

  private final Provider<MediaClickListener> mediaClickListenerProvider;

  private final Provider<BatteryOptimizationManager> batteryOptimizationManagerProvider;

  private final Provider<SpotlightManager> spotlightManagerProvider;

  /**
   * Typed with a wildcard, so a ComponentRenderer of any item type fits here. It is the only
   * ComponentRenderer among the dependencies.
   */
  private final Provider<ComponentRenderer<?>> videoUpcomingRendererProvider;

  /**
   * Only stores the providers and calls none of them, so constructing the factory cannot fail on a
   * dependency or trigger its creation. The parameter order is not the field order.
   * mediaClickListener, batteryOptimizationManager, spotlightManager and videoUpcomingRenderer
   * come right after followClickListener, and followListener, unfollowDialog and
   * notificationsDisabledDialogOpener come last. Every parameter has a distinct Provider type, so
   * passing one in the wrong position fails to compile rather than silently swapping two
   * dependencies.
   */
  public ArticleThemeModule_ProvideDefaultArticleThemeFactory(Provider<ArticleFragment> articleFragmentProvider, Provider<ArticleController> articleControllerProvider, Provider<Typography> typographyProvider, Provider<ImageLoader> imageLoaderProvider, Provider<NavigationClickListener> navigationClickListenerProvider, Provider<TagClickListener> tagClickListenerProvider, Provider<SectionClickListener> sectionClickListenerProvider, Provider<LoginClickListener> loginClickListenerProvider, Provider<PodcastPlayPauseClickListener> podcastPlayPauseClickListenerProvider, Provider<AppNexusConfig> adConfigProvider, Provider<TimestampFormattersConfiguration> timestampFormattersProvider, Provider<Set<VideoTracker>> videoTrackersProvider, Provider<ArticleCustomisation> articleCustomisationProvider, Provider<CommonApiConfig> commonApiConfigProvider, Provider<Configuration> configurationProvider, Provider<Router> routerProvider, Provider<Authenticator> authenticatorProvider, Provider<PlayerManager> playerManagerProvider, Provider<CogwheelClickListener> cogwheelClickListenerProvider, Provider<AdHidingRequests> adHidingRequestsProvider, Provider<HermesInfoProvider> infoProviderProvider, Provider<KeywordsFactory> keywordsFactoryProvider, Provider<NativeAdViewHolderFactory> nativeAdViewHolderFactoryProvider, Provider<ArticleGenericAdapterComponent.Builder> genericAdapterComponentBuilderProvider, Provider<AdConfigurationProvider> adConfigurationProviderProvider, Provider<UserAgentProvider> userAgentProviderProvider, Provider<WebAuthenticator> webAuthenticatorProvider, Provider<WebConsentsPreloader> webConsentsPreloaderProvider, Provider<ReferrerStore> referrerStoreProvider, Provider<PulseTracker> sdkPulseTrackerProvider, Provider<Lifecycle> lifecycleProvider, Provider<DirectActionHandler> directActionHandlerProvider, Provider<PodcastImageProvider> podcastImageProviderProvider, Provider<FollowClickListener> followClickListenerProvider, Provider<MediaClickListener> mediaClickListenerProvider, Provider<BatteryOptimizationManager> batteryOptimizationManagerProvider, Provider<SpotlightManager> spotlightManagerProvider, Provider<ComponentRenderer<?>> videoUpcomingRendererProvider, Provider<FollowListener> followListenerProvider, Provider<UnfollowDialog> unfollowDialogProvider, Provider<NotificationsDisabledDialogOpener> notificationsDisabledDialogOpenerProvider) {
    // Plain assignment with no null check. A null Provider is stored as is and only surfaces as a
    // NullPointerException when get() calls it.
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
    this.configurationProvider = configurationProvider;
    this.routerProvider = routerProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.cogwheelClickListenerProvider = cogwheelClickListenerProvider;
    this.adHidingRequestsProvider = adHidingRequestsProvider;
    this.infoProviderProvider = infoProviderProvider;
    this.keywordsFactoryProvider = keywordsFactoryProvider;
    this.nativeAdViewHolderFactoryProvider = nativeAdViewHolderFactoryProvider;
    this.genericAdapterComponentBuilderProvider = genericAdapterComponentBuilderProvider;
    this.adConfigurationProviderProvider = adConfigurationProviderProvider;
    this.userAgentProviderProvider = userAgentProviderProvider;
    this.webAuthenticatorProvider = webAuthenticatorProvider;
    this.webConsentsPreloaderProvider = webConsentsPreloaderProvider;
    this.referrerStoreProvider = referrerStoreProvider;
    this.sdkPulseTrackerProvider = sdkPulseTrackerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
    this.podcastImageProviderProvider = podcastImageProviderProvider;
    this.followClickListenerProvider = followClickListenerProvider;
    this.mediaClickListenerProvider = mediaClickListenerProvider;
    this.batteryOptimizationManagerProvider = batteryOptimizationManagerProvider;
    this.spotlightManagerProvider = spotlightManagerProvider;
    this.videoUpcomingRendererProvider = videoUpcomingRendererProvider;
    // These three are assigned after videoUpcomingRenderer to follow their place at the end of the
    // parameter list, not their place among the fields.
    this.followListenerProvider = followListenerProvider;
    this.unfollowDialogProvider = unfollowDialogProvider;
    this.notificationsDisabledDialogOpenerProvider = notificationsDisabledDialogOpenerProvider;
  }

  /**
   * Each call runs the full chain below: forty-one provider lookups followed by one module call.
   * Two calls therefore mean two module invocations, and they yield one shared theme only if the
   * module itself returns one.
   */
  @Override
  public DefaultArticleTheme get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order,
    // starting with articleFragment and ending with notificationsDisabledDialogOpener. If one
    // provider throws, the providers after it are never called and no theme is built. The argument
    // order follows the constructor and provideDefaultArticleTheme's parameter list, not the field
    // declarations.
    return provideDefaultArticleTheme(articleFragmentProvider.get(), articleControllerProvider.get(), typographyProvider.get(), imageLoaderProvider.get(), navigationClickListenerProvider.get(), tagClickListenerProvider.get(), sectionClickListenerProvider.get(), loginClickListenerProvider.get(), podcastPlayPauseClickListenerProvider.get(), adConfigProvider.get(), timestampFormattersProvider.get(), videoTrackersProvider.get(), articleCustomisationProvider.get(), commonApiConfigProvider.get(), configurationProvider.get(), routerProvider.get(), authenticatorProvider.get(), playerManagerProvider.get(), cogwheelClickListenerProvider.get(), adHidingRequestsProvider.get(), infoProviderProvider.get(), keywordsFactoryProvider.get(), nativeAdViewHolderFactoryProvider.get(), genericAdapterComponentBuilderProvider.get(), adConfigurationProviderProvider.get(), userAgentProviderProvider.get(), webAuthenticatorProvider.get(), webConsentsPreloaderProvider.get(), referrerStoreProvider.get(), sdkPulseTrackerProvider.get(), lifecycleProvider.get(), directActionHandlerProvider.get(), podcastImageProviderProvider.get(), followClickListenerProvider.get(), mediaClickListenerProvider.get(), batteryOptimizationManagerProvider.get(), spotlightManagerProvider.get(), videoUpcomingRendererProvider.get(), followListenerProvider.get(), unfollowDialogProvider.get(), notificationsDisabledDialogOpenerProvider.get());
  }

  /**
   * Static entry point with the same parameters in the same order as the constructor. It only
   * forwards them, so the same ordering rule applies, and nothing is resolved until get().
   */
  public static ArticleThemeModule_ProvideDefaultArticleThemeFactory create(Provider<ArticleFragment> articleFragmentProvider, Provider<ArticleController> articleControllerProvider, Provider<Typography> typographyProvider, Provider<ImageLoader> imageLoaderProvider, Provider<NavigationClickListener> navigationClickListenerProvider, Provider<TagClickListener> tagClickListenerProvider, Provider<SectionClickListener> sectionClickListenerProvider, Provider<LoginClickListener> loginClickListenerProvider, Provider<PodcastPlayPauseClickListener> podcastPlayPauseClickListenerProvider, Provider<AppNexusConfig> adConfigProvider, Provider<TimestampFormattersConfiguration> timestampFormattersProvider, Provider<Set<VideoTracker>> videoTrackersProvider, Provider<ArticleCustomisation> articleCustomisationProvider, Provider<CommonApiConfig> commonApiConfigProvider, Provider<Configuration> configurationProvider, Provider<Router> routerProvider, Provider<Authenticator> authenticatorProvider, Provider<PlayerManager> playerManagerProvider, Provider<CogwheelClickListener> cogwheelClickListenerProvider, Provider<AdHidingRequests> adHidingRequestsProvider, Provider<HermesInfoProvider> infoProviderProvider, Provider<KeywordsFactory> keywordsFactoryProvider, Provider<NativeAdViewHolderFactory> nativeAdViewHolderFactoryProvider, Provider<ArticleGenericAdapterComponent.Builder> genericAdapterComponentBuilderProvider, Provider<AdConfigurationProvider> adConfigurationProviderProvider, Provider<UserAgentProvider> userAgentProviderProvider, Provider<WebAuthenticator> webAuthenticatorProvider, Provider<WebConsentsPreloader> webConsentsPreloaderProvider, Provider<ReferrerStore> referrerStoreProvider, Provider<PulseTracker> sdkPulseTrackerProvider, Provider<Lifecycle> lifecycleProvider, Provider<DirectActionHandler> directActionHandlerProvider, Provider<PodcastImageProvider> podcastImageProviderProvider, Provider<FollowClickListener> followClickListenerProvider, Provider<MediaClickListener> mediaClickListenerProvider, Provider<BatteryOptimizationManager> batteryOptimizationManagerProvider, Provider<SpotlightManager> spotlightManagerProvider, Provider<ComponentRenderer<?>> videoUpcomingRendererProvider, Provider<FollowListener> followListenerProvider, Provider<UnfollowDialog> unfollowDialogProvider, Provider<NotificationsDisabledDialogOpener> notificationsDisabledDialogOpenerProvider) {
    return new ArticleThemeModule_ProvideDefaultArticleThemeFactory(articleFragmentProvider, articleControllerProvider, typographyProvider, imageLoaderProvider, navigationClickListenerProvider, tagClickListenerProvider, sectionClickListenerProvider, loginClickListenerProvider, podcastPlayPauseClickListenerProvider, adConfigProvider, timestampFormattersProvider, videoTrackersProvider, articleCustomisationProvider, commonApiConfigProvider, configurationProvider, routerProvider, authenticatorProvider, playerManagerProvider, cogwheelClickListenerProvider, adHidingRequestsProvider, infoProviderProvider, keywordsFactoryProvider, nativeAdViewHolderFactoryProvider, genericAdapterComponentBuilderProvider, adConfigurationProviderProvider, userAgentProviderProvider, webAuthenticatorProvider, webConsentsPreloaderProvider, referrerStoreProvider, sdkPulseTrackerProvider, lifecycleProvider, directActionHandlerProvider, podcastImageProviderProvider, followClickListenerProvider, mediaClickListenerProvider, batteryOptimizationManagerProvider, spotlightManagerProvider, videoUpcomingRendererProvider, followListenerProvider, unfollowDialogProvider, notificationsDisabledDialogOpenerProvider);
  }

  /**
   * Takes already-resolved values in exactly the order get() passes them. A caller holding the
   * values can therefore build a theme without any providers; get() is this method fed by the
   * providers.
   */
  public static DefaultArticleTheme provideDefaultArticleTheme(ArticleFragment articleFragment, ArticleController articleController, Typography typography, ImageLoader imageLoader, NavigationClickListener navigationClickListener, TagClickListener tagClickListener, SectionClickListener sectionClickListener, LoginClickListener loginClickListener, PodcastPlayPauseClickListener podcastPlayPauseClickListener, AppNexusConfig adConfig, TimestampFormattersConfiguration timestampFormatters, Set<VideoTracker> videoTrackers, ArticleCustomisation articleCustomisation, CommonApiConfig commonApiConfig, Configuration configuration, Router router, Authenticator authenticator, PlayerManager playerManager, CogwheelClickListener cogwheelClickListener, AdHidingRequests adHidingRequests, HermesInfoProvider infoProvider, KeywordsFactory keywordsFactory, NativeAdViewHolderFactory nativeAdViewHolderFactory, ArticleGenericAdapterComponent.Builder genericAdapterComponentBuilder, AdConfigurationProvider adConfigurationProvider, UserAgentProvider userAgentProvider, WebAuthenticator webAuthenticator, WebConsentsPreloader webConsentsPreloader, ReferrerStore referrerStore, PulseTracker sdkPulseTracker, Lifecycle lifecycle, DirectActionHandler directActionHandler, PodcastImageProvider podcastImageProvider, FollowClickListener followClickListener, MediaClickListener mediaClickListener, BatteryOptimizationManager batteryOptimizationManager, SpotlightManager spotlightManager, ComponentRenderer<?> videoUpcomingRenderer, FollowListener followListener, UnfollowDialog unfollowDialog, NotificationsDisabledDialogOpener notificationsDisabledDialogOpener) {
    // ArticleThemeModule.INSTANCE is how Java reaches a Kotlin object's single instance, so every
    // call goes to the same module object. checkNotNullFromProvides returns a non-null result
    // unchanged and throws NullPointerException on null, so a caller never receives a null theme.
    // The arguments themselves are not null-checked here.
    return Preconditions.checkNotNullFromProvides(ArticleThemeModule.INSTANCE.provideDefaultArticleTheme(articleFragment, articleController, typography, imageLoader, navigationClickListener, tagClickListener, sectionClickListener, loginClickListener, podcastPlayPauseClickListener, adConfig, timestampFormatters, videoTrackers, articleCustomisation, commonApiConfig, configuration, router, authenticator, playerManager, cogwheelClickListener, adHidingRequests, infoProvider, keywordsFactory, nativeAdViewHolderFactory, genericAdapterComponentBuilder, adConfigurationProvider, userAgentProvider, webAuthenticator, webConsentsPreloader, referrerStore, sdkPulseTracker, lifecycle, directActionHandler, podcastImageProvider, followClickListener, mediaClickListener, batteryOptimizationManager, spotlightManager, videoUpcomingRenderer, followListener, unfollowDialog, notificationsDisabledDialogOpener));
  }
}
