/*
 * Fills the injectable fields of a NewsfeedWebFragment from twelve providers held since
 * construction. injectMembers is the single path: it first sets three inherited members through
 * the base-class injectors, then assigns the fragment's nine own fields through this class's
 * static setters. Every provider except the presenter's is asked for a value once per injection,
 * and that value is stored straight into the field. The presenter is handed over as a Lazy, so it
 * is only built when the fragment first asks for it. The static setters can also be called one at
 * a time without building an injector.
 */
package com.oblera.publishing.hermes.newsfeed;

import com.oblera.publishing.hermes.DirectActionHandler;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.fragment.BaseFragment_MembersInjector;
import com.oblera.publishing.hermes.main.MainActivityViewModelFactory;
import com.oblera.publishing.hermes.mvp.BaseViewFragment_MembersInjector;
import com.oblera.publishing.hermes.presentation.newsfeedweb.NewsfeedWebContract;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;
import com.oblera.publishing.hermes.ui.common.web.WebLinkInterceptor;
import com.oblera.publishing.hermes.web.WebBehaviorConfig;
import com.oblera.publishing.hermes.web.common.WebViewInjector;
import com.oblera.publishing.hermes.web.WrappingWebViewClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Set;

import javax.inject.Provider;

public final class NewsfeedWebFragment_MembersInjector
    implements MembersInjector<NewsfeedWebFragment> {
  /**
   * Each field holds a source of values rather than a value, so nothing is resolved until
   * injectMembers runs.
   */
  private final Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider;

  /**
   * Never called directly here; injectMembers wraps it in a Lazy instead of fetching a presenter
   * up front.
   */
  private final Provider<NewsfeedWebContract.Presenter> presenterLazyProvider;

  private final Provider<MenuComposer> menuComposerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  /**
   * The type is WrappingWebViewClient while the target field on the fragment is named
   * hermesWebViewClient.
   */
  private final Provider<WrappingWebViewClient> hermesWebViewClientProvider;

  private final Provider<WebLinkInterceptor> linkInterceptorProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * Yields one whole Set, which is passed to the fragment as a single value.
   */
  private final Provider<Set<WebViewInjector>> webViewInjectorsProvider;

  private final Provider<WebBehaviorConfig> webBehaviorConfigProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  private final Provider<Router> routerProvider;

  /**
   * Only stores the providers; no get() is called, so building the injector has no side effects on
   * the dependency graph.
   */
  public NewsfeedWebFragment_MembersInjector(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider,
      Provider<NewsfeedWebContract.Presenter> presenterLazyProvider,
      Provider<MenuComposer> menuComposerProvider, Provider<Configuration> configurationProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<WrappingWebViewClient> hermesWebViewClientProvider,
      Provider<WebLinkInterceptor> linkInterceptorProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<Set<WebViewInjector>> webViewInjectorsProvider,
      Provider<WebBehaviorConfig> webBehaviorConfigProvider,
      Provider<DirectActionHandler> directActionHandlerProvider, Provider<Router> routerProvider) {
    this.mainActivityViewModelFactoryProvider = mainActivityViewModelFactoryProvider;
    this.presenterLazyProvider = presenterLazyProvider;
    this.menuComposerProvider = menuComposerProvider;
    this.configurationProvider = configurationProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.hermesWebViewClientProvider = hermesWebViewClientProvider;
    this.linkInterceptorProvider = linkInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.webViewInjectorsProvider = webViewInjectorsProvider;
    this.webBehaviorConfigProvider = webBehaviorConfigProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Static entry that forwards to the constructor; the argument order must stay in step with the
   * constructor's parameter order because every parameter is a Provider and a swap between two of
   * the same type would still compile.
   */
  public static MembersInjector<NewsfeedWebFragment> create(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider,
      Provider<NewsfeedWebContract.Presenter> presenterLazyProvider,
      Provider<MenuComposer> menuComposerProvider, Provider<Configuration> configurationProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<WrappingWebViewClient> hermesWebViewClientProvider,
      Provider<WebLinkInterceptor> linkInterceptorProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<Set<WebViewInjector>> webViewInjectorsProvider,
      Provider<WebBehaviorConfig> webBehaviorConfigProvider,
      Provider<DirectActionHandler> directActionHandlerProvider,
      Provider<Router> routerProvider) {
    return new NewsfeedWebFragment_MembersInjector(mainActivityViewModelFactoryProvider, presenterLazyProvider, menuComposerProvider, configurationProvider, uiConfigurationProvider, hermesWebViewClientProvider, linkInterceptorProvider, authenticatorProvider, webViewInjectorsProvider, webBehaviorConfigProvider, directActionHandlerProvider, routerProvider);
  }

  /**
   * Inherited members are set before the fragment's own fields, so superclass state is in place
   * first.
   */
  @Override
  public void injectMembers(NewsfeedWebFragment instance) {
    BaseFragment_MembersInjector.injectMainActivityViewModelFactory(instance, mainActivityViewModelFactoryProvider.get());
    // DoubleCheck.lazy creates the presenter on the first get() of the Lazy and returns that same
    // instance on later calls; each injectMembers call makes a fresh Lazy, so a re-injected
    // fragment gets a new one.
    BaseViewFragment_MembersInjector.injectPresenterLazy(instance, DoubleCheck.lazy(presenterLazyProvider));
    BaseViewFragment_MembersInjector.injectMenuComposer(instance, menuComposerProvider.get());
    // From here on, each line calls get() exactly once and writes the result through one of the
    // static setters below.
    injectConfiguration(instance, configurationProvider.get());
    injectUiConfiguration(instance, uiConfigurationProvider.get());
    injectHermesWebViewClient(instance, hermesWebViewClientProvider.get());
    injectLinkInterceptor(instance, linkInterceptorProvider.get());
    injectAuthenticator(instance, authenticatorProvider.get());
    // The Set is stored by reference here; this line makes no copy of it.
    injectWebViewInjectors(instance, webViewInjectorsProvider.get());
    injectWebBehaviorConfig(instance, webBehaviorConfigProvider.get());
    injectDirectActionHandler(instance, directActionHandlerProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  /**
   * Each setter writes a field of the fragment directly, so those fields must stay visible from
   * this package; no null check is done, so a null argument ends up in the field.
   */
  public static void injectConfiguration(NewsfeedWebFragment instance,
      Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectUiConfiguration(NewsfeedWebFragment instance,
      UiConfiguration uiConfiguration) {
    instance.uiConfiguration = uiConfiguration;
  }

  public static void injectHermesWebViewClient(NewsfeedWebFragment instance,
      WrappingWebViewClient hermesWebViewClient) {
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

  public static void injectWebViewInjectors(NewsfeedWebFragment instance,
      Set<WebViewInjector> webViewInjectors) {
    instance.webViewInjectors = webViewInjectors;
  }

  public static void injectWebBehaviorConfig(NewsfeedWebFragment instance,
      WebBehaviorConfig webBehaviorConfig) {
    instance.webBehaviorConfig = webBehaviorConfig;
  }

  public static void injectDirectActionHandler(NewsfeedWebFragment instance,
      DirectActionHandler directActionHandler) {
    instance.directActionHandler = directActionHandler;
  }

  /**
   * Called last in injectMembers, so the router is the final field set during an injection.
   */
  public static void injectRouter(NewsfeedWebFragment instance, Router router) {
    instance.router = router;
  }
}
