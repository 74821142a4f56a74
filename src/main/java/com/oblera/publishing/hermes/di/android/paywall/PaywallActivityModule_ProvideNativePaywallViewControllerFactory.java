/*
 * Gives the activity graph a NativePaywallViewController. It reads a Context from the provider and
 * passes it to PaywallActivityModule, which wraps the Context in a
 * DefaultNativePaywallViewController. The module method has no scope, so each get() builds a new
 * controller.
 */
package com.oblera.publishing.hermes.di.android.paywall;

import android.content.Context;
import com.oblera.publishing.hermes.paywall.controller.NativePaywallViewController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the activity's native paywall controller.
 */
public final class PaywallActivityModule_ProvideNativePaywallViewControllerFactory implements Factory<NativePaywallViewController> {
  /**
   * Whichever Context the graph binds is the one passed to the controller.
   */
  private final Provider<Context> contextProvider;

  public PaywallActivityModule_ProvideNativePaywallViewControllerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NativePaywallViewController get() {
    return provideNativePaywallViewController(contextProvider.get());
  }

  public static PaywallActivityModule_ProvideNativePaywallViewControllerFactory create(
      Provider<Context> contextProvider) {
    return new PaywallActivityModule_ProvideNativePaywallViewControllerFactory(contextProvider);
  }

  public static NativePaywallViewController provideNativePaywallViewController(Context context) {
    // A null from the module method ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PaywallActivityModule.INSTANCE.provideNativePaywallViewController(context));
  }
}
