package com.oblera.publishing.hermes.di.android.web;

import com.oblera.publishing.hermes.paywall.controller.NativePaywallViewController;
import com.oblera.publishing.hermes.web.WebFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebViewModule_ProvideNativePaywallViewControllerFactory implements Factory<NativePaywallViewController> {
  private final Provider<WebFragment> fragmentProvider;

  public WebViewModule_ProvideNativePaywallViewControllerFactory(Provider<WebFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public NativePaywallViewController get() {
    return provideNativePaywallViewController(fragmentProvider.get());
  }

  public static WebViewModule_ProvideNativePaywallViewControllerFactory create(Provider<WebFragment> fragmentProvider) {
    return new WebViewModule_ProvideNativePaywallViewControllerFactory(fragmentProvider);
  }

  public static NativePaywallViewController provideNativePaywallViewController(WebFragment fragment) {
    return Preconditions.checkNotNullFromProvides(WebViewModule.INSTANCE.provideNativePaywallViewController(fragment));
  }
}
