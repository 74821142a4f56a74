/*
 * Provides the drawer's SectionRepository. get() resolves IrisApi and passes it to the module,
 * which wraps it in a new MenuRepository with a trailing lambda that returns null; no instance is
 * kept between calls.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.core.section.repository.SectionRepository;
import com.oblera.publishing.iris.IrisApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainActivityModule_ProvideSectionRepositoryFactory implements Factory<SectionRepository> {
  /**
   * The module instance is needed because provideSectionRepository is a member, not static.
   */
  private final MainActivityModule module;

  private final Provider<IrisApi> irisApiProvider;

  public MainActivityModule_ProvideSectionRepositoryFactory(MainActivityModule module, Provider<IrisApi> irisApiProvider) {
    this.module = module;
    this.irisApiProvider = irisApiProvider;
  }

  @Override
  public SectionRepository get() {
    return provideSectionRepository(module, irisApiProvider.get());
  }

  public static MainActivityModule_ProvideSectionRepositoryFactory create(MainActivityModule module, Provider<IrisApi> irisApiProvider) {
    return new MainActivityModule_ProvideSectionRepositoryFactory(module, irisApiProvider);
  }

  public static SectionRepository provideSectionRepository(MainActivityModule instance, IrisApi irisApi) {
    // Throws a NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(instance.provideSectionRepository(irisApi));
  }
}
