/*
 * Builds one Flexboxer per get() by pulling a value from each stored provider and handing them
 * all, in a fixed order, to ThemedFlexboxModule.INSTANCE.provideFlexboxer. The constructor and
 * create only store providers, and get() is where values are first produced. The static
 * provideFlexboxer is the one call into the module, shared by get() and by any caller that already
 * holds the values. The module's result passes through Preconditions.checkNotNullFromProvides, so
 * a null from the module becomes an exception here rather than a null Flexboxer. Field order,
 * constructor, create and module arguments all line up one to one.
 */
package com.oblera.publishing.hermes.di.android.adapter.flexbox;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.oblera.follow.FollowListener;
import com.oblera.follow.followdialog.UnfollowDialog;
import com.oblera.publishing.flexboxer.Flexboxer;
import com.oblera.publishing.flexboxer.litho.font.TypefaceFactory;
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewFlexCacheContainer;
import com.oblera.publishing.hermes.core.network.UserAgentProvider;
import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader;
import com.oblera.publishing.hermes.playback.AdEventProvider;
import com.oblera.publishing.hermes.playback.AdViewGroupProvider;
import com.oblera.publishing.hermes.playback.LoopedMediaCacheDataSource;
import com.oblera.publishing.hermes.playback.MediaControllerProvider;
import com.oblera.publishing.hermes.playback.control.MediaClickListener;
import com.oblera.publishing.hermes.playback.control.MediaLifecycleObserver;
import com.oblera.publishing.hermes.playback.control.MediaManager;
import com.oblera.publishing.hermes.playback.pip.PipController;
import com.oblera.publishing.hermes.playback.pip.PipViewHelper;
import com.oblera.publishing.hermes.playback.player.MediaControllerManager;
import com.oblera.publishing.hermes.configuration.page.PageThemes;
import com.oblera.publishing.hermes.di.android.adapter.PageTheme;
import com.oblera.publishing.hermes.spotlight.SpotlightManager;
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderGlide;
import com.oblera.publishing.hermes.ui.common.login.PodcastLoginClickListener;
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener;
import com.oblera.publishing.hermes.ui.common.web.WebLinkInterceptor;
import com.oblera.publishing.hermes.web.WebBehaviorConfig;
import com.oblera.publishing.hermes.web.common.WebViewConfig;
import com.oblera.publishing.hermes.web.common.WebViewResizeScriptProvider;
import com.oblera.publishing.markup.MarkupProcessor;
import com.oblera.pulse.tracker.PulseTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;

/**
 * Supplies the Flexboxer from ThemedFlexboxModule. It draws on 30 dependencies covering theming,
 * web views, markup, fonts, images, media playback, ads, picture-in-picture, consent preloading,
 * tracking and the follow button. The class holds only providers and never keeps a built Flexboxer.
 */
public final class ThemedFlexboxModule_ProvideFlexboxerFactory implements Factory<Flexboxer> {
  /**
   * This provider is called first in get(), so the Context is fetched before any other dependency.
   * If it throws, none of the other 29 providers is called.
   */
  private final Provider<Context> contextProvider;

  /**
   * Yields a single PageTheme, passed second. The module also receives the PageThemes value from
   * the next field, and how it uses the two is decided inside the module.
   */
  private final Provider<PageTheme> pageThemeProvider;

  private final Provider<PageThemes> pageThemesProvider;

  /**
   * The value fetched here is itself a UserAgentProvider. In provideFlexboxer, the parameter with
   * this name is that fetched value, not this dagger provider.
   */
  private final Provider<UserAgentProvider> userAgentProvider;

  private final Provider<WebViewConfig> webViewConfigProvider;

  /**
   * Hands the module a MarkupProcessor.Builder rather than a finished MarkupProcessor, so any
   * configuring or building of it happens after this class passes it on.
   */
  private final Provider<MarkupProcessor.Builder> markupProcessorBuilderProvider;

  /**
   * Like userAgentProvider, this provides a type whose own name ends in Provider. The same holds
   * for adViewGroupProvider, adEventProvider and mediaControllerProvider below. In each case, the
   * provideFlexboxer parameter of that name is the fetched instance.
   */
  private final Provider<WebViewResizeScriptProvider> webViewResizeScriptProvider;

  private final Provider<TypefaceFactory> typefaceFactoryProvider;

  /**
   * Named after its role rather than its type: it supplies a WebLinkInterceptor.
   * imageLoaderProvider, cacheDataSourceProvider, sdkPulseTrackerProvider and
   * loginClickListenerProvider below follow the same pattern, so trace a binding by its type, not
   * by the field name.
   */
  private final Provider<WebLinkInterceptor> linkInterceptorProvider;

  /**
   * Yields an Optional, so an absent config can be carried as Optional.empty(). provideFlexboxer
   * forwards the Optional as it is, without unwrapping it.
   */
  private final Provider<Optional<WebBehaviorConfig>> webBehaviorConfigProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<ImageLoaderGlide> imageLoaderProvider;

  /**
   * Lifecycle is the thirteenth argument here. It is also a dependency of both GenericAdapter
   * factories in the adapter package.
   */
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<AdViewGroupProvider> adViewGroupProvider;

  private final Provider<AdEventProvider> adEventProvider;

  private final Provider<PipController> pipControllerProvider;

  private final Provider<PipViewHelper> pipViewHelperProvider;

  private final Provider<LoopedMediaCacheDataSource> cacheDataSourceProvider;

  /**
   * MediaControllerManager and the MediaControllerProvider from the next field are separate
   * dependencies with similar names. They sit in adjacent slots, 19 and 20, in every argument list
   * in this class.
   */
  private final Provider<MediaControllerManager> mediaControllerManagerProvider;

  private final Provider<MediaControllerProvider> mediaControllerProvider;

  private final Provider<WebConsentsPreloader> webConsentsPreloaderProvider;

  private final Provider<MediaClickListener> mediaClickListenerProvider;

  private final Provider<MediaLifecycleObserver> mediaLifecycleObserverProvider;

  private final Provider<WebViewFlexCacheContainer> webViewFlexCacheContainerProvider;

  private final Provider<PulseTracker> sdkPulseTrackerProvider;

  private final Provider<SpotlightManager> spotlightManagerProvider;

  private final Provider<UnfollowDialog> unfollowDialogProvider;

  private final Provider<FollowListener> followListenerProvider;

  private final Provider<PodcastLoginClickListener> loginClickListenerProvider;

  /**
   * Last of the 30 providers and fetched last in get(), so it is only called after the other 29
   * have returned without an exception.
   */
  private final Provider<NotificationsDisabledDialogOpener> notificationsDisabledDialogOpenerProvider;

  /**
   * Only stores the providers; no dependency is created here, so nothing in the graph is touched
   * until get(). There is no null check: a null provider is accepted and fails with a
   * NullPointerException only when get() reaches it.
   */
  public ThemedFlexboxModule_ProvideFlexboxerFactory(Provider<Context> contextProvider,
      Provider<PageTheme> pageThemeProvider, Provider<PageThemes> pageThemesProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<WebViewConfig> webViewConfigProvider,
      Provider<MarkupProcessor.Builder> markupProcessorBuilderProvider,
      Provider<WebViewResizeScriptProvider> webViewResizeScriptProvider,
      Provider<TypefaceFactory> typefaceFactoryProvider,
      Provider<WebLinkInterceptor> linkInterceptorProvider,
      Provider<Optional<WebBehaviorConfig>> webBehaviorConfigProvider,
      Provider<MediaManager> mediaManagerProvider, Provider<ImageLoaderGlide> imageLoaderProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<AdViewGroupProvider> adViewGroupProvider,
      Provider<AdEventProvider> adEventProvider, Provider<PipController> pipControllerProvider,
      Provider<PipViewHelper> pipViewHelperProvider,
      Provider<LoopedMediaCacheDataSource> cacheDataSourceProvider,
      Provider<MediaControllerManager> mediaControllerManagerProvider,
      Provider<MediaControllerProvider> mediaControllerProvider,
      Provider<WebConsentsPreloader> webConsentsPreloaderProvider,
      Provider<MediaClickListener> mediaClickListenerProvider,
      Provider<MediaLifecycleObserver> mediaLifecycleObserverProvider,
      Provider<WebViewFlexCacheContainer> webViewFlexCacheContainerProvider,
      Provider<PulseTracker> sdkPulseTrackerProvider,
      Provider<SpotlightManager> spotlightManagerProvider,
      Provider<UnfollowDialog> unfollowDialogProvider,
      Provider<FollowListener> followListenerProvider,
      Provider<PodcastLoginClickListener> loginClickListenerProvider,
      Provider<NotificationsDisabledDialogOpener> notificationsDisabledDialogOpenerProvider) {
    // The fields are final and set once, so the providers a factory uses are fixed for its
    // lifetime. Changing a binding means building a new factory.
    this.contextProvider = contextProvider;
    this.pageThemeProvider = pageThemeProvider;
    this.pageThemesProvider = pageThemesProvider;
    this.userAgentProvider = userAgentProvider;
    this.webViewConfigProvider = webViewConfigProvider;
    this.markupProcessorBuilderProvider = markupProcessorBuilderProvider;
    this.webViewResizeScriptProvider = webViewResizeScriptProvider;
    this.typefaceFactoryProvider = typefaceFactoryProvider;
    this.linkInterceptorProvider = linkInterceptorProvider;
    this.webBehaviorConfigProvider = webBehaviorConfigProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.adViewGroupProvider = adViewGroupProvider;
    this.adEventProvider = adEventProvider;
    this.pipControllerProvider = pipControllerProvider;
    this.pipViewHelperProvider = pipViewHelperProvider;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.mediaControllerManagerProvider = mediaControllerManagerProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.webConsentsPreloaderProvider = webConsentsPreloaderProvider;
    this.mediaClickListenerProvider = mediaClickListenerProvider;
    this.mediaLifecycleObserverProvider = mediaLifecycleObserverProvider;
    this.webViewFlexCacheContainerProvider = webViewFlexCacheContainerProvider;
    this.sdkPulseTrackerProvider = sdkPulseTrackerProvider;
    this.spotlightManagerProvider = spotlightManagerProvider;
    this.unfollowDialogProvider = unfollowDialogProvider;
    this.followListenerProvider = followListenerProvider;
    this.loginClickListenerProvider = loginClickListenerProvider;
    this.notificationsDisabledDialogOpenerProvider = notificationsDisabledDialogOpenerProvider;
  }

  /**
   * No result is stored, so two get() calls run the module twice. Whether the two Flexboxers share
   * parts depends on the module and on the providers passed in.
   */
  @Override
  public Flexboxer get() {
    // Every get() calls all 30 providers, left to right in argument order, before the module runs.
    // A dependency the module ignores is still created. An exception from any provider ends the
    // call before provideFlexboxer is reached.
    return provideFlexboxer(contextProvider.get(), pageThemeProvider.get(), pageThemesProvider.get(), userAgentProvider.get(), webViewConfigProvider.get(), markupProcessorBuilderProvider.get(), webViewResizeScriptProvider.get(), typefaceFactoryProvider.get(), linkInterceptorProvider.get(), webBehaviorConfigProvider.get(), mediaManagerProvider.get(), imageLoaderProvider.get(), lifecycleProvider.get(), adViewGroupProvider.get(), adEventProvider.get(), pipControllerProvider.get(), pipViewHelperProvider.get(), cacheDataSourceProvider.get(), mediaControllerManagerProvider.get(), mediaControllerProvider.get(), webConsentsPreloaderProvider.get(), mediaClickListenerProvider.get(), mediaLifecycleObserverProvider.get(), webViewFlexCacheContainerProvider.get(), sdkPulseTrackerProvider.get(), spotlightManagerProvider.get(), unfollowDialogProvider.get(), followListenerProvider.get(), loginClickListenerProvider.get(), notificationsDisabledDialogOpenerProvider.get());
  }

  /**
   * Parameter order matches the constructor and provideFlexboxer. All 30 parameter types differ,
   * so swapping two arguments fails to compile rather than passing a dependency into the wrong
   * slot.
   */
  public static ThemedFlexboxModule_ProvideFlexboxerFactory create(
      Provider<Context> contextProvider, Provider<PageTheme> pageThemeProvider,
      Provider<PageThemes> pageThemesProvider, Provider<UserAgentProvider> userAgentProvider,
      Provider<WebViewConfig> webViewConfigProvider,
      Provider<MarkupProcessor.Builder> markupProcessorBuilderProvider,
      Provider<WebViewResizeScriptProvider> webViewResizeScriptProvider,
      Provider<TypefaceFactory> typefaceFactoryProvider,
      Provider<WebLinkInterceptor> linkInterceptorProvider,
      Provider<Optional<WebBehaviorConfig>> webBehaviorConfigProvider,
      Provider<MediaManager> mediaManagerProvider, Provider<ImageLoaderGlide> imageLoaderProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<AdViewGroupProvider> adViewGroupProvider,
      Provider<AdEventProvider> adEventProvider, Provider<PipController> pipControllerProvider,
      Provider<PipViewHelper> pipViewHelperProvider,
      Provider<LoopedMediaCacheDataSource> cacheDataSourceProvider,
      Provider<MediaControllerManager> mediaControllerManagerProvider,
      Provider<MediaControllerProvider> mediaControllerProvider,
      Provider<WebConsentsPreloader> webConsentsPreloaderProvider,
      Provider<MediaClickListener> mediaClickListenerProvider,
      Provider<MediaLifecycleObserver> mediaLifecycleObserverProvider,
      Provider<WebViewFlexCacheContainer> webViewFlexCacheContainerProvider,
      Provider<PulseTracker> sdkPulseTrackerProvider,
      Provider<SpotlightManager> spotlightManagerProvider,
      Provider<UnfollowDialog> unfollowDialogProvider,
      Provider<FollowListener> followListenerProvider,
      Provider<PodcastLoginClickListener> loginClickListenerProvider,
      Provider<NotificationsDisabledDialogOpener> notificationsDisabledDialogOpenerProvider) {
    // Identical to calling the constructor. It performs no lookups, so no provider is called until
    // get().
    return new ThemedFlexboxModule_ProvideFlexboxerFactory(contextProvider, pageThemeProvider, pageThemesProvider, userAgentProvider, webViewConfigProvider, markupProcessorBuilderProvider, webViewResizeScriptProvider, typefaceFactoryProvider, linkInterceptorProvider, webBehaviorConfigProvider, mediaManagerProvider, imageLoaderProvider, lifecycleProvider, adViewGroupProvider, adEventProvider, pipControllerProvider, pipViewHelperProvider, cacheDataSourceProvider, mediaControllerManagerProvider, mediaControllerProvider, webConsentsPreloaderProvider, mediaClickListenerProvider, mediaLifecycleObserverProvider, webViewFlexCacheContainerProvider, sdkPulseTrackerProvider, spotlightManagerProvider, unfollowDialogProvider, followListenerProvider, loginClickListenerProvider, notificationsDisabledDialogOpenerProvider);
  }

  /**
   * Static and keeps no state, so code that already holds the 30 values can build a Flexboxer
   * without a factory instance; get() reaches the module only through this method. Parameters such
   * as userAgentProvider and adViewGroupProvider here are fetched instances, not dagger providers.
   */
  public static Flexboxer provideFlexboxer(Context context, PageTheme pageTheme,
      PageThemes pageThemes, UserAgentProvider userAgentProvider, WebViewConfig webViewConfig,
      MarkupProcessor.Builder markupProcessorBuilder,
      WebViewResizeScriptProvider webViewResizeScriptProvider, TypefaceFactory typefaceFactory,
      WebLinkInterceptor linkInterceptor, Optional<WebBehaviorConfig> webBehaviorConfig,
      MediaManager mediaManager, ImageLoaderGlide imageLoader, Lifecycle lifecycle,
      AdViewGroupProvider adViewGroupProvider, AdEventProvider adEventProvider,
      PipController pipController, PipViewHelper pipViewHelper,
      LoopedMediaCacheDataSource cacheDataSource, MediaControllerManager mediaControllerManager,
      MediaControllerProvider mediaControllerProvider, WebConsentsPreloader webConsentsPreloader,
      MediaClickListener mediaClickListener, MediaLifecycleObserver mediaLifecycleObserver,
      WebViewFlexCacheContainer webViewFlexCacheContainer, PulseTracker sdkPulseTracker,
      SpotlightManager spotlightManager, UnfollowDialog unfollowDialog,
      FollowListener followListener, PodcastLoginClickListener loginClickListener,
      NotificationsDisabledDialogOpener notificationsDisabledDialogOpener) {
    // The module is reached through its shared INSTANCE. checkNotNullFromProvides returns the
    // module's result unchanged, or throws a NullPointerException if the module returned null, so
    // callers of get() never receive a null Flexboxer.
    return Preconditions.checkNotNullFromProvides(ThemedFlexboxModule.INSTANCE.provideFlexboxer(context, pageTheme, pageThemes, userAgentProvider, webViewConfig, markupProcessorBuilder, webViewResizeScriptProvider, typefaceFactory, linkInterceptor, webBehaviorConfig, mediaManager, imageLoader, lifecycle, adViewGroupProvider, adEventProvider, pipController, pipViewHelper, cacheDataSource, mediaControllerManager, mediaControllerProvider, webConsentsPreloader, mediaClickListener, mediaLifecycleObserver, webViewFlexCacheContainer, sdkPulseTracker, spotlightManager, unfollowDialog, followListener, loginClickListener, notificationsDisabledDialogOpener));
  }
}
