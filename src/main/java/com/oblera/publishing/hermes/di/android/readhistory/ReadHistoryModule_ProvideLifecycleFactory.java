/*
 * Supplies a Lifecycle by resolving the ReadHistoryFragment and handing it to the module's
 * provideLifecycle, rejecting a null result with NullPointerException.
 */
package com.oblera.publishing.hermes.di.android.readhistory;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.hermes.readhistory.ReadHistoryFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReadHistoryModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final Provider<ReadHistoryFragment> fragmentProvider;

  public ReadHistoryModule_ProvideLifecycleFactory(Provider<ReadHistoryFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    // The fragment provider is asked on every call, so the Lifecycle returned comes from whichever
    // fragment it yields at that moment.
    return provideLifecycle(fragmentProvider.get());
  }

  public static ReadHistoryModule_ProvideLifecycleFactory create(
      Provider<ReadHistoryFragment> fragmentProvider) {
    return new ReadHistoryModule_ProvideLifecycleFactory(fragmentProvider);
  }

  public static Lifecycle provideLifecycle(ReadHistoryFragment fragment) {
    return Preconditions.checkNotNullFromProvides(ReadHistoryModule.INSTANCE.provideLifecycle(fragment));
  }
}
