/*
 * Supplies a Lifecycle by resolving the PushHistoryFragment and handing it to the module's
 * provideLifecycle. Both the instance get() path and the static path end in the same null-checked
 * call.
 */
package com.oblera.publishing.hermes.di.android.pushhistory;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.hermes.pushhistory.PushHistoryFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushHistoryModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<PushHistoryFragment> fragmentProvider;

  public PushHistoryModule_ProvideLifecycleFactory(
      Provider<PushHistoryFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    // The fragment is resolved again on every call and nothing is cached here, so any sharing
    // comes from the provider passed in.
    return provideLifecycle(fragmentProvider.get());
  }

  public static PushHistoryModule_ProvideLifecycleFactory create(
      Provider<PushHistoryFragment> fragmentProvider) {
    return new PushHistoryModule_ProvideLifecycleFactory(fragmentProvider);
  }

  public static Lifecycle provideLifecycle(PushHistoryFragment fragment) {
    // A null return from the module throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(PushHistoryModule.INSTANCE.provideLifecycle(fragment));
  }
}
