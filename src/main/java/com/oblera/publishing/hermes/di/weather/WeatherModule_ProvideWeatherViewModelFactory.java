/*
 * Supplies a WeatherWidgetViewModel from the hermes.weather.viewmodel package, which WeatherModule
 * builds from a WeatherRepository, a WeatherPlaceProvider and a SchedulerProvider. get() resolves
 * the three providers in parameter order and hands the values to the static
 * provideWeatherViewModel. Direct callers take the same route, so both get its null check.
 */
package com.oblera.publishing.hermes.di.weather;

import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.weather.place.WeatherPlaceProvider;
import com.oblera.publishing.hermes.weather.repository.WeatherRepository;
import com.oblera.publishing.hermes.weather.viewmodel.WeatherWidgetViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The bound type is the WeatherWidgetViewModel of hermes.weather.viewmodel, a different class from
 * the one with the same simple name that the ProvideWeatherWidgetViewModel factory supplies from
 * weather.viewmodel.
 */
public final class WeatherModule_ProvideWeatherViewModelFactory implements Factory<WeatherWidgetViewModel> {
  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<WeatherPlaceProvider> weatherPlaceProviderProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public WeatherModule_ProvideWeatherViewModelFactory(Provider<WeatherRepository> weatherRepositoryProvider, Provider<WeatherPlaceProvider> weatherPlaceProviderProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.weatherPlaceProviderProvider = weatherPlaceProviderProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public WeatherWidgetViewModel get() {
    // Nothing is kept between calls, so each get() asks WeatherModule again; whether that yields a
    // new view model is up to the module.
    return provideWeatherViewModel(weatherRepositoryProvider.get(), weatherPlaceProviderProvider.get(), schedulerProviderProvider.get());
  }

  public static WeatherModule_ProvideWeatherViewModelFactory create(Provider<WeatherRepository> weatherRepositoryProvider, Provider<WeatherPlaceProvider> weatherPlaceProviderProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new WeatherModule_ProvideWeatherViewModelFactory(weatherRepositoryProvider, weatherPlaceProviderProvider, schedulerProviderProvider);
  }

  public static WeatherWidgetViewModel provideWeatherViewModel(WeatherRepository weatherRepository, WeatherPlaceProvider weatherPlaceProvider, SchedulerProvider schedulerProvider) {
    // A null from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideWeatherViewModel(weatherRepository, weatherPlaceProvider, schedulerProvider));
  }
}
