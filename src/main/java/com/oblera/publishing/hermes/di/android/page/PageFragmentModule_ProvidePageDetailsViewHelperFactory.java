/*
 * Supplies a PageDetailsViewHelper for a page screen. It passes the Fragment from its provider to
 * PageFragmentModule, which constructs a new helper around that fragment on every get().
 */
package com.oblera.publishing.hermes.di.android.page;

import androidx.fragment.app.Fragment;
import com.oblera.publishing.hermes.page.PageDetailsViewHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PageFragmentModule_ProvidePageDetailsViewHelperFactory implements Factory<PageDetailsViewHelper> {
  /**
   * Whatever the graph binds as plain Fragment is the fragment the helper is built on.
   */
  private final Provider<Fragment> fragmentProvider;

  public PageFragmentModule_ProvidePageDetailsViewHelperFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PageDetailsViewHelper get() {
    return providePageDetailsViewHelper(fragmentProvider.get());
  }

  public static PageFragmentModule_ProvidePageDetailsViewHelperFactory create(Provider<Fragment> fragmentProvider) {
    return new PageFragmentModule_ProvidePageDetailsViewHelperFactory(fragmentProvider);
  }

  public static PageDetailsViewHelper providePageDetailsViewHelper(Fragment fragment) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(PageFragmentModule.INSTANCE.providePageDetailsViewHelper(fragment));
  }
}
