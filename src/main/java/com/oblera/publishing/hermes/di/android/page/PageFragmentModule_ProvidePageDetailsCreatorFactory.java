/*
 * Supplies the PageDetailsCreator that PageFragmentModule builds with AndroidColorParser. It needs
 * no dependencies, so the factory holds no state.
 */
package com.oblera.publishing.hermes.di.android.page;

import com.oblera.publishing.hermes.page.PageDetailsCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PageFragmentModule_ProvidePageDetailsCreatorFactory implements Factory<PageDetailsCreator> {
  public PageFragmentModule_ProvidePageDetailsCreatorFactory() {
  }

  @Override
  public PageDetailsCreator get() {
    return providePageDetailsCreator();
  }

  /**
   * Makes a new factory on each call; they are interchangeable, since none holds anything.
   */
  public static PageFragmentModule_ProvidePageDetailsCreatorFactory create() {
    return new PageFragmentModule_ProvidePageDetailsCreatorFactory();
  }

  public static PageDetailsCreator providePageDetailsCreator() {
    // A null result from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(PageFragmentModule.INSTANCE.providePageDetailsCreator());
  }
}
