/*
 * Provides the NewsfeedThemeHelper from three resolved inputs: a PageDetailsViewHelper, the
 * UiConfiguration and a ParcelableCollectionKeyConverter. Each get() resolves all three providers
 * and hands them, in that order, to NewsfeedFragmentModule.INSTANCE, which builds the helper.
 * UiConfiguration is also the sole input of the mapper factory, so both helpers read the same
 * configuration type. No result is cached.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.newsfeed.NewsfeedThemeHelper;
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKeyConverter;
import com.oblera.publishing.hermes.page.PageDetailsViewHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsfeedFragmentModule_ProvideNewsfeedThemeHelperFactory implements Factory<NewsfeedThemeHelper> {
  private final Provider<PageDetailsViewHelper> pageDetailsViewHelperProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  /**
   * The converter is resolved here and passed to the module, so the helper receives a ready
   * instance rather than a provider.
   */
  private final Provider<ParcelableCollectionKeyConverter> parcelableCollectionKeyConverterProvider;

  public NewsfeedFragmentModule_ProvideNewsfeedThemeHelperFactory(
      Provider<PageDetailsViewHelper> pageDetailsViewHelperProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<ParcelableCollectionKeyConverter> parcelableCollectionKeyConverterProvider) {
    this.pageDetailsViewHelperProvider = pageDetailsViewHelperProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.parcelableCollectionKeyConverterProvider = parcelableCollectionKeyConverterProvider;
  }

  @Override
  public NewsfeedThemeHelper get() {
    // All three inputs are resolved before the module runs. A failure in an earlier provider
    // prevents the later ones from being called.
    return provideNewsfeedThemeHelper(pageDetailsViewHelperProvider.get(), uiConfigurationProvider.get(), parcelableCollectionKeyConverterProvider.get());
  }

  public static NewsfeedFragmentModule_ProvideNewsfeedThemeHelperFactory create(
      Provider<PageDetailsViewHelper> pageDetailsViewHelperProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<ParcelableCollectionKeyConverter> parcelableCollectionKeyConverterProvider) {
    // Returns a new factory per call; unlike the dependency-free referrer provider factory, no
    // shared instance is kept.
    return new NewsfeedFragmentModule_ProvideNewsfeedThemeHelperFactory(pageDetailsViewHelperProvider, uiConfigurationProvider, parcelableCollectionKeyConverterProvider);
  }

  public static NewsfeedThemeHelper provideNewsfeedThemeHelper(
      PageDetailsViewHelper pageDetailsViewHelper, UiConfiguration uiConfiguration,
      ParcelableCollectionKeyConverter parcelableCollectionKeyConverter) {
    // A null return from the module is rejected with NullPointerException, so callers can rely on
    // a non-null helper.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideNewsfeedThemeHelper(pageDetailsViewHelper, uiConfiguration, parcelableCollectionKeyConverter));
  }
}
