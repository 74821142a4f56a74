/*
 * Fills the dependency fields of a NewsfeedWebFragment from twenty Dagger providers. The providers
 * are handed over once, through create or the constructor, and kept in final fields. Each later
 * call to injectMembers asks every provider for a value and passes it to a matching static setter,
 * which writes one field of the fragment. The setters are public and static, so a single field can
 * be set without building the injector at all. Nothing here checks values for null. The fragment's
 * fields are written directly, so the language requires them to be visible from this package.
 */
package com.oblera.publishing.hermes.newsfeedweb;

import com.oblera.publishing.hermes.advertising.nativeads.InventoryCodeQueryParameterTransformer;
import com.oblera.publishing.hermes.app.AppBackgroundTimer;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.network.UserAgentProvider;
import com.oblera.publishing.hermes.pulse.di.NewPulseTracker;
import com.oblera.publishing.hermes.simplifiedlogin.AppStartSimplifiedLoginPromptInitializer;
import com.oblera.publishing.hermes.toolbar.TabBarTextColorProvider;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;
import com.oblera.publishing.hermes.toolbar.state.ToolbarUserMenuStateManager;
import com.oblera.publishing.hermes.ui.common.configuration.FrontpageConfiguration;
import com.oblera.publishing.hermes.ui.common.configuration.PageThemes;
import com.oblera.publishing.hermes.ui.common.web.WebLinkInterceptor;
import com.oblera.publishing.hermes.web.common.HermesWebViewClient;
import com.oblera.publishing.hermes.web.common.WebBehaviorConfig;
import com.oblera.publishing.hermes.web.common.WebViewConfig;
import com.oblera.publishing.hermes.web.common.WebViewInjector;
import com.oblera.pulse.tracker.PulseTracker;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.Set;

/**
 * Implements Dagger's MembersInjector contract for this one fragment type. The suppressed warnings
 * cover raw types, unchecked and redundant casts, deprecated types, and fields that stay
 * uninitialized until injection runs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class NewsfeedWebFragment_MembersInjector implements MembersInjector<NewsfeedWebFragment> {
  // Each provider field pairs with one inject method below. All twenty are final and set only by
  // the constructor, so a given injector always reads from the same providers.
  private final Provider<Configuration> configurationProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  // This field has no extra Provider suffix because what it supplies is itself a UserAgentProvider
  // object, which lands in the fragment field of the same name.
  private final Provider<UserAgentProvider> userAgentProvider;

  private final Provider<WebViewConfig> webViewConfigProvider;

  private final Provider<FrontpageConfiguration> frontpageConfigurationProvider;

  private final Provider<HermesWebViewClient> hermesWebViewClientProvider;

  private final Provider<WebLinkInterceptor> linkInterceptorProvider;

  private final Provider<Authenticator> authenticatorProvider;

  // Supplies the whole set of WebViewInjector bindings as one value. The set returned by get() is
  // handed to the fragment as is, and no copy is made here.
  private final Provider<Set<WebViewInjector>> webViewInjectorsProvider;

  private final Provider<WebBehaviorConfig> webBehaviorConfigProvider;

  // Named after the fragment field factory, which receives a NewsfeedWebViewModelFactory.
  private final Provider<NewsfeedWebViewModelFactory> factoryProvider;

  private final Provider<MenuComposer> menuComposerProvider;

  private final Provider<ToolbarUserMenuStateManager> toolbarUserMenuStateManagerProvider;

  private final Provider<AppBackgroundTimer> appBackgroundTimerProvider;

  // Paired with injectSdkPulseTracker, the one setter carrying @NewPulseTracker.
  private final Provider<PulseTracker> sdkPulseTrackerProvider;

  private final Provider<PageThemes> pageThemesProvider;

  private final Provider<AppStartSimplifiedLoginPromptInitializer> appStartSimplifiedLoginPromptProvider;

  private final Provider<TabBarTextColorProvider> tabBarTextColorProvider;

  private final Provider<NewsfeedWebSpotlightManager> newsfeedWebSpotlightManagerProvider;

  private final Provider<InventoryCodeQueryParameterTransformer> inventoryCodeQueryParameterTransformerProvider;

  // Stores the providers without calling any of them, so no dependency is created until
  // injectMembers runs. Parameter order matches create and the field list. Every Provider here has
  // a different type argument, so passing two of them in swapped positions fails to compile.
  public NewsfeedWebFragment_MembersInjector(
      Provider<Configuration> configurationProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<WebViewConfig> webViewConfigProvider,
      Provider<FrontpageConfiguration> frontpageConfigurationProvider,
      Provider<HermesWebViewClient> hermesWebViewClientProvider,
      Provider<WebLinkInterceptor> linkInterceptorProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<Set<WebViewInjector>> webViewInjectorsProvider,
      Provider<WebBehaviorConfig> webBehaviorConfigProvider,
      Provider<NewsfeedWebViewModelFactory> factoryProvider,
      Provider<MenuComposer> menuComposerProvider,
      Provider<ToolbarUserMenuStateManager> toolbarUserMenuStateManagerProvider,
      Provider<AppBackgroundTimer> appBackgroundTimerProvider,
      Provider<PulseTracker> sdkPulseTrackerProvider,
      Provider<PageThemes> pageThemesProvider,
      Provider<AppStartSimplifiedLoginPromptInitializer> appStartSimplifiedLoginPromptProvider,
      Provider<TabBarTextColorProvider> tabBarTextColorProvider,
      Provider<NewsfeedWebSpotlightManager> newsfeedWebSpotlightManagerProvider,
      Provider<InventoryCodeQueryParameterTransformer> inventoryCodeQueryParameterTransformerProvider) {
    // These are plain assignments only. A null provider is accepted here and fails later, with a
    // NullPointerException, when injectMembers calls get() on it.
    this.configurationProvider = configurationProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.userAgentProvider = userAgentProvider;
    this.webViewConfigProvider = webViewConfigProvider;
    this.frontpageConfigurationProvider = frontpageConfigurationProvider;
    this.hermesWebViewClientProvider = hermesWebViewClientProvider;
    this.linkInterceptorProvider = linkInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.webViewInjectorsProvider = webViewInjectorsProvider;
    this.webBehaviorConfigProvider = webBehaviorConfigProvider;
    this.factoryProvider = factoryProvider;
    this.menuComposerProvider = menuComposerProvider;
    this.toolbarUserMenuStateManagerProvider = toolbarUserMenuStateManagerProvider;
    this.appBackgroundTimerProvider = appBackgroundTimerProvider;
    this.sdkPulseTrackerProvider = sdkPulseTrackerProvider;
    this.pageThemesProvider = pageThemesProvider;
    this.appStartSimplifiedLoginPromptProvider = appStartSimplifiedLoginPromptProvider;
    this.tabBarTextColorProvider = tabBarTextColorProvider;
    this.newsfeedWebSpotlightManagerProvider = newsfeedWebSpotlightManagerProvider;
    this.inventoryCodeQueryParameterTransformerProvider = inventoryCodeQueryParameterTransformerProvider;
  }

  // Static factory that forwards every argument, in the same order, to the constructor. It returns
  // the interface type, so callers hold a MembersInjector<NewsfeedWebFragment> rather than this
  // class.
  public static MembersInjector<NewsfeedWebFragment> create(
      Provider<Configuration> configurationProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<UserAgentProvider> userAgentProvider,
      Provider<WebViewConfig> webViewConfigProvider,
      Provider<FrontpageConfiguration> frontpageConfigurationProvider,
      Provider<HermesWebViewClient> hermesWebViewClientProvider,
      Provider<WebLinkInterceptor> linkInterceptorProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<Set<WebViewInjector>> webViewInjectorsProvider,
      Provider<WebBehaviorConfig> webBehaviorConfigProvider,
      Provider<NewsfeedWebViewModelFactory> factoryProvider,
      Provider<MenuComposer> menuComposerProvider,
      Provider<ToolbarUserMenuStateManager> toolbarUserMenuStateManagerProvider,
      Provider<AppBackgroundTimer> appBackgroundTimerProvider,
      Provider<PulseTracker> sdkPulseTrackerProvider,
      Provider<PageThemes> pageThemesProvider,
      Provider<AppStartSimplifiedLoginPromptInitializer> appStartSimplifiedLoginPromptProvider,
      Provider<TabBarTextColorProvider> tabBarTextColorProvider,
      Provider<NewsfeedWebSpotlightManager> newsfeedWebSpotlightManagerProvider,
      Provider<InventoryCodeQueryParameterTransformer> inventoryCodeQueryParameterTransformerProvider) {
    return new NewsfeedWebFragment_MembersInjector(configurationProvider, uiConfigurationProvider, userAgentProvider, webViewConfigProvider, frontpageConfigurationProvider, hermesWebViewClientProvider, linkInterceptorProvider, authenticatorProvider, webViewInjectorsProvider, webBehaviorConfigProvider, factoryProvider, menuComposerProvider, toolbarUserMenuStateManagerProvider, appBackgroundTimerProvider, sdkPulseTrackerProvider, pageThemesProvider, appStartSimplifiedLoginPromptProvider, tabBarTextColorProvider, newsfeedWebSpotlightManagerProvider, inventoryCodeQueryParameterTransformerProvider);
  }

  // Each line asks one provider for a value and writes it through the matching static setter, in
  // field declaration order from configuration to inventoryCodeQueryParameterTransformer. A second
  // call asks every provider again, so whether the fragment gets a fresh object or the same one
  // depends on each provider's binding.
  @Override
  public void injectMembers(NewsfeedWebFragment instance) {
    // The provider's get() runs before the setter touches instance. With a null instance,
    // configurationProvider.get() still runs, and the NullPointerException comes from the
    // assignment inside injectConfiguration.
    injectConfiguration(instance, configurationProvider.get());
    // If any get() in this sequence throws, fields written by earlier lines keep their new values
    // and later fields are left as they were, so the fragment ends up partly injected.
    injectUiConfiguration(instance, uiConfigurationProvider.get());
    injectUserAgentProvider(instance, userAgentProvider.get());
    injectWebViewConfig(instance, webViewConfigProvider.get());
    injectFrontpageConfiguration(instance, frontpageConfigurationProvider.get());
    injectHermesWebViewClient(instance, hermesWebViewClientProvider.get());
    injectLinkInterceptor(instance, linkInterceptorProvider.get());
    injectAuthenticator(instance, authenticatorProvider.get());
    // The set written is exactly what webViewInjectorsProvider returns. An empty set is stored as
    // is, since nothing here checks its size.
    injectWebViewInjectors(instance, webViewInjectorsProvider.get());
    injectWebBehaviorConfig(instance, webBehaviorConfigProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectMenuComposer(instance, menuComposerProvider.get());
    injectToolbarUserMenuStateManager(instance, toolbarUserMenuStateManagerProvider.get());
    injectAppBackgroundTimer(instance, appBackgroundTimerProvider.get());
    injectSdkPulseTracker(instance, sdkPulseTrackerProvider.get());
    injectPageThemes(instance, pageThemesProvider.get());
    injectAppStartSimplifiedLoginPrompt(instance, appStartSimplifiedLoginPromptProvider.get());
    injectTabBarTextColorProvider(instance, tabBarTextColorProvider.get());
    injectNewsfeedWebSpotlightManager(instance, newsfeedWebSpotlightManagerProvider.get());
    // This is the last write. Only after it returns are all twenty fragment fields set.
    injectInventoryCodeQueryParameterTransformer(instance, inventoryCodeQueryParameterTransformerProvider.get());
  }

  // Writes the field directly with no null check, so passing null clears a value set earlier.
  // Every setter below follows the same single-assignment pattern.
  public static void injectConfiguration(NewsfeedWebFragment instance,
      Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectUiConfiguration(NewsfeedWebFragment instance,
      UiConfiguration uiConfiguration) {
    instance.uiConfiguration = uiConfiguration;
  }

  // The setter, the field and the type share the name UserAgentProvider. The value is an ordinary
  // object, not a Dagger Provider, and it is stored without calling anything on it.
  public static void injectUserAgentProvider(NewsfeedWebFragment instance,
      UserAgentProvider userAgentProvider) {
    instance.userAgentProvider = userAgentProvider;
  }

  public static void injectWebViewConfig(NewsfeedWebFragment instance,
      WebViewConfig webViewConfig) {
    instance.webViewConfig = webViewConfig;
  }

  public static void injectFrontpageConfiguration(NewsfeedWebFragment instance,
      FrontpageConfiguration frontpageConfiguration) {
    instance.frontpageConfiguration = frontpageConfiguration;
  }

  public static void injectHermesWebViewClient(NewsfeedWebFragment instance,
      HermesWebViewClient hermesWebViewClient) {
    instance.hermesWebViewClient = hermesWebViewClient;
  }

  public static void injectLinkInterceptor(NewsfeedWebFragment instance,
      WebLinkInterceptor linkInterceptor) {
    instance.linkInterceptor = linkInterceptor;
  }

  public static void injectAuthenticator(NewsfeedWebFragment instance,
      Authenticator authenticator) {
    instance.authenticator = authenticator;
  }

  // Stores the caller's set reference rather than a copy. If that set is mutable, later changes
  // made through another reference are visible to the fragment.
  public static void injectWebViewInjectors(NewsfeedWebFragment instance,
      Set<WebViewInjector> webViewInjectors) {
    instance.webViewInjectors = webViewInjectors;
  }

  public static void injectWebBehaviorConfig(NewsfeedWebFragment instance,
      WebBehaviorConfig webBehaviorConfig) {
    instance.webBehaviorConfig = webBehaviorConfig;
  }

  // The fragment's field is simply named factory. This setter is the only code here that fills it.
  public static void injectFactory(NewsfeedWebFragment instance,
      NewsfeedWebViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectMenuComposer(NewsfeedWebFragment instance, MenuComposer menuComposer) {
    instance.menuComposer = menuComposer;
  }

  public static void injectToolbarUserMenuStateManager(NewsfeedWebFragment instance,
      ToolbarUserMenuStateManager toolbarUserMenuStateManager) {
    instance.toolbarUserMenuStateManager = toolbarUserMenuStateManager;
  }

  public static void injectAppBackgroundTimer(NewsfeedWebFragment instance,
      AppBackgroundTimer appBackgroundTimer) {
    instance.appBackgroundTimer = appBackgroundTimer;
  }

  // This is the one setter with an annotation, @NewPulseTracker from the pulse.di package. The
  // tracker it writes comes from sdkPulseTrackerProvider.
  @NewPulseTracker
  public static void injectSdkPulseTracker(NewsfeedWebFragment instance,
      PulseTracker sdkPulseTracker) {
    instance.sdkPulseTracker = sdkPulseTracker;
  }

  public static void injectPageThemes(NewsfeedWebFragment instance, PageThemes pageThemes) {
    instance.pageThemes = pageThemes;
  }

  // The field is named appStartSimplifiedLoginPrompt while its type is
  // AppStartSimplifiedLoginPromptInitializer, and the setter name follows the field.
  public static void injectAppStartSimplifiedLoginPrompt(NewsfeedWebFragment instance,
      AppStartSimplifiedLoginPromptInitializer appStartSimplifiedLoginPrompt) {
    instance.appStartSimplifiedLoginPrompt = appStartSimplifiedLoginPrompt;
  }

  // Like userAgentProvider, this name ends in Provider only because the type
  // TabBarTextColorProvider does. The stored value is that object, not a Dagger Provider.
  public static void injectTabBarTextColorProvider(NewsfeedWebFragment instance,
      TabBarTextColorProvider tabBarTextColorProvider) {
    instance.tabBarTextColorProvider = tabBarTextColorProvider;
  }

  public static void injectNewsfeedWebSpotlightManager(NewsfeedWebFragment instance,
      NewsfeedWebSpotlightManager newsfeedWebSpotlightManager) {
    instance.newsfeedWebSpotlightManager = newsfeedWebSpotlightManager;
  }

  // This is the last of the setters. Like the rest it is public and static, so one field can be
  // set on its own, for instance to replace a single dependency after injectMembers has run.
  public static void injectInventoryCodeQueryParameterTransformer(NewsfeedWebFragment instance,
      InventoryCodeQueryParameterTransformer inventoryCodeQueryParameterTransformer) {
    instance.inventoryCodeQueryParameterTransformer = inventoryCodeQueryParameterTransformer;
  }
}
