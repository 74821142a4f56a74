/*
 * Supplies the WeatherWidgetViewModel of the weather.viewmodel package, which WeatherModule builds
 * from a WeatherRepository, a WeatherPlaceProvider of the weather.place package and an
 * ApplicationScopeProvider. get() resolves the three providers in parameter order and passes the
 * values to the static provideWeatherWidgetViewModel, which direct callers can use too. Both
 * routes share its null check, and the factory keeps no state beyond the three providers.
 */
package com.oblera.publishing.hermes.di.weather;

import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.weather.repository.WeatherRepository;
import com.oblera.publishing.weather.place.WeatherPlaceProvider;
import com.oblera.publishing.weather.viewmodel.WeatherWidgetViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Its WeatherPlaceProvider and WeatherWidgetViewModel come from the weather.place and
 * weather.viewmodel packages, not from the hermes.weather packages that the
 * ProvideWeatherViewModel and ProvideWeatherPlaceProvider factories use. Because of this, the two
 * pairs are bound as distinct types.
 */
public final class WeatherModule_ProvideWeatherWidgetViewModelFactory implements Factory<WeatherWidgetViewModel> {
  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<WeatherPlaceProvider> weatherPlaceProviderProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProviderProvider;

  public WeatherModule_ProvideWeatherWidgetViewModelFactory(Provider<WeatherRepository> weatherRepositoryProvider, Provider<WeatherPlaceProvider> weatherPlaceProviderProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.weatherPlaceProviderProvider = weatherPlaceProviderProvider;
    this.applicationScopeProviderProvider = applicationScopeProviderProvider;
  }

  @Override
  public WeatherWidgetViewModel get() {
    return provideWeatherWidgetViewModel(weatherRepositoryProvider.get(), weatherPlaceProviderProvider.get(), applicationScopeProviderProvider.get());
  }

  public static WeatherModule_ProvideWeatherWidgetViewModelFactory create(Provider<WeatherRepository> weatherRepositoryProvider, Provider<WeatherPlaceProvider> weatherPlaceProviderProvider, Provider<ApplicationScopeProvider> applicationScopeProviderProvider) {
    return new WeatherModule_ProvideWeatherWidgetViewModelFactory(weatherRepositoryProvider, weatherPlaceProviderProvider, applicationScopeProviderProvider);
  }

  public static WeatherWidgetViewModel provideWeatherWidgetViewModel(WeatherRepository weatherRepository, WeatherPlaceProvider weatherPlaceProvider, ApplicationScopeProvider applicationScopeProvider) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideWeatherWidgetViewModel(weatherRepository, weatherPlaceProvider, applicationScopeProvider));
  }
}
