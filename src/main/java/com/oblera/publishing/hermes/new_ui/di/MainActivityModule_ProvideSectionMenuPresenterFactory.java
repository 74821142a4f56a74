/*
 * Supplies the SectionMenuPresenter through the held MainActivityModule's
 * provideSectionMenuPresenter. The scheduler source, section repository and an optional menu
 * transformer are resolved from their providers on each get(). They are then passed to the module,
 * and its result is checked for null. Nothing is kept between calls, so each get() resolves the
 * providers again and calls the module again.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.core.section.repository.SectionRepository;
import com.oblera.publishing.hermes.presentation.sectionmenu.SectionMenuPresenter;
import com.oblera.publishing.hermes.presentation.sectionmenu.SectionMenuTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideSectionMenuPresenterFactory implements Factory<SectionMenuPresenter> {
  private final MainActivityModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SectionRepository> sectionRepositoryProvider;

  /**
   * Yields a Guava Optional that may be absent. An absent transformer is still a non-null Optional
   * and is passed on as is.
   */
  private final Provider<Optional<SectionMenuTransformer>> sectionMenuTransformerProvider;

  public MainActivityModule_ProvideSectionMenuPresenterFactory(MainActivityModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SectionRepository> sectionRepositoryProvider,
      Provider<Optional<SectionMenuTransformer>> sectionMenuTransformerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
    this.sectionMenuTransformerProvider = sectionMenuTransformerProvider;
  }

  @Override
  public SectionMenuPresenter get() {
    // The providers are resolved in order: scheduler, repository, transformer, matching the static
    // method's parameters.
    return provideSectionMenuPresenter(module, schedulerProvider.get(), sectionRepositoryProvider.get(), sectionMenuTransformerProvider.get());
  }

  public static MainActivityModule_ProvideSectionMenuPresenterFactory create(
      MainActivityModule module, Provider<SchedulerProvider> schedulerProvider,
      Provider<SectionRepository> sectionRepositoryProvider,
      Provider<Optional<SectionMenuTransformer>> sectionMenuTransformerProvider) {
    return new MainActivityModule_ProvideSectionMenuPresenterFactory(module, schedulerProvider, sectionRepositoryProvider, sectionMenuTransformerProvider);
  }

  public static SectionMenuPresenter provideSectionMenuPresenter(MainActivityModule instance,
      SchedulerProvider schedulerProvider, SectionRepository sectionRepository,
      Optional<SectionMenuTransformer> sectionMenuTransformer) {
    // Throws a NullPointerException if the module returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideSectionMenuPresenter(schedulerProvider, sectionRepository, sectionMenuTransformer));
  }
}
