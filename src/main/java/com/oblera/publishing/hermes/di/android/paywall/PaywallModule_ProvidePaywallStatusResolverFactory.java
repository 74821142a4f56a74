/*
 * Supplies a PaywallStatusResolver from PaywallModule; since it has no inputs, one shared factory
 * instance serves every caller.
 */
package com.oblera.publishing.hermes.di.android.paywall;

import com.oblera.publishing.hermes.core.paywall.PaywallStatusResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaywallModule_ProvidePaywallStatusResolverFactory implements Factory<PaywallStatusResolver> {
  @Override
  public PaywallStatusResolver get() {
    return providePaywallStatusResolver();
  }

  public static PaywallModule_ProvidePaywallStatusResolverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaywallStatusResolver providePaywallStatusResolver() {
    // Throws NullPointerException if the module returns null, so a null resolver is never
    // injected.
    return Preconditions.checkNotNullFromProvides(PaywallModule.INSTANCE.providePaywallStatusResolver());
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this on first use from create, once and without locking.
     */
    static final PaywallModule_ProvidePaywallStatusResolverFactory INSTANCE = new PaywallModule_ProvidePaywallStatusResolverFactory();
  }
}
