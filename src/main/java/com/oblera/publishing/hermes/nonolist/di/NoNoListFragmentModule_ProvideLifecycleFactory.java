/*
 * Obtains a Lifecycle for a NoNoListFragment by resolving the fragment from its provider and
 * asking NoNoListFragmentModule to supply its Lifecycle. The module is held directly, while the
 * fragment is looked up on each get(). A null Lifecycle from the module raises an exception
 * instead of being returned.
 */
package com.oblera.publishing.hermes.nonolist.di;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.hermes.nonolist.NoNoListFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NoNoListFragmentModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final NoNoListFragmentModule module;

  private final Provider<NoNoListFragment> fragmentProvider;

  public NoNoListFragmentModule_ProvideLifecycleFactory(NoNoListFragmentModule module,
      Provider<NoNoListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    // Because the fragment is resolved at call time, the provider must be able to supply a
    // fragment whenever get() runs.
    return provideLifecycle(module, fragmentProvider.get());
  }

  public static NoNoListFragmentModule_ProvideLifecycleFactory create(
      NoNoListFragmentModule module, Provider<NoNoListFragment> fragmentProvider) {
    return new NoNoListFragmentModule_ProvideLifecycleFactory(module, fragmentProvider);
  }

  public static Lifecycle provideLifecycle(NoNoListFragmentModule instance,
      NoNoListFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycle(fragment));
  }
}
