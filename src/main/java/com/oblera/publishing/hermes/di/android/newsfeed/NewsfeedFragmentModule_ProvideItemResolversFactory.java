/*
 * Builds the newsfeed's list of ItemResolver objects by resolving every held provider and handing
 * the values to NewsfeedFragmentModule.INSTANCE.provideItemResolvers. The constructor, create and
 * the static method all take the dependencies in the same order, and get() calls the module in
 * that order too. Providers are only stored at construction and resolved inside get(), so building
 * the factory costs nothing. Two inputs are Guava Optionals; their presence or absence reaches the
 * module unchanged, and the module decides what to build from them.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.google.common.base.Optional;
import com.oblera.native_ads.FlexNativeAdFactory;
import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.hermes.advertising.AdHidingRequests;
import com.oblera.publishing.hermes.advertising.CogwheelClickListener;
import com.oblera.publishing.article.typography.Typography;
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer;
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider;
import com.oblera.publishing.hermes.location.permissions.LocationPermissionsHandler;
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider;
import com.oblera.publishing.hermes.weather.viewmodel.WeatherWidgetViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Assembles the newsfeed's item resolvers from twelve dependencies. No instance is cached here:
 * every get() resolves all twelve providers and asks the module for a new list.
 */
public final class NewsfeedFragmentModule_ProvideItemResolversFactory implements Factory<List<ItemResolver>> {
  /**
   * The fragment is resolved per call like every other dependency; this factory holds no reference
   * to a fragment instance itself.
   */
  private final Provider<NewsfeedFragment> fragmentProvider;

  /**
   * Optional lets the graph supply extra app-specific resolvers or none at all. Absence is passed
   * straight through to the module, not turned into an empty list here.
   */
  private final Provider<Optional<List<ItemResolver>>> appSpecificResolversProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Typography> typographyProvider;

  private final Provider<CogwheelClickListener> cogwheelClickListenerProvider;

  private final Provider<AdHidingRequests> adHidingRequestsProvider;

  /**
   * Despite its name, this holds a Provider of HermesInfoProvider, not the info provider itself;
   * get() must be called to obtain it.
   */
  private final Provider<HermesInfoProvider> infoProvider;

  private final Provider<AdViewCacheContainer> adViewCacheContainerProvider;

  private final Provider<WeatherWidgetViewModel> weatherWidgetViewmodelProvider;

  private final Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider;

  /**
   * As with the app-specific resolvers, the Optional is forwarded untouched; this factory never
   * checks whether it is present.
   */
  private final Provider<Optional<FlexNativeAdFactory>> flexNativeAdFactoryProvider;

  /**
   * The doubled suffix comes from wrapping an AdConfigurationProvider in a javax Provider.
   */
  private final Provider<AdConfigurationProvider> adConfigurationProviderProvider;

  /**
   * Only stores references. No provider is called here, so no dependency is created until get()
   * runs.
   */
  public NewsfeedFragmentModule_ProvideItemResolversFactory(Provider<NewsfeedFragment> fragmentProvider,
      Provider<Optional<List<ItemResolver>>> appSpecificResolversProvider,
      Provider<Router> routerProvider, Provider<Typography> typographyProvider,
      Provider<CogwheelClickListener> cogwheelClickListenerProvider,
      Provider<AdHidingRequests> adHidingRequestsProvider,
      Provider<HermesInfoProvider> infoProvider,
      Provider<AdViewCacheContainer> adViewCacheContainerProvider,
      Provider<WeatherWidgetViewModel> weatherWidgetViewmodelProvider,
      Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider,
      Provider<Optional<FlexNativeAdFactory>> flexNativeAdFactoryProvider,
      Provider<AdConfigurationProvider> adConfigurationProviderProvider) {
    this.fragmentProvider = fragmentProvider;
    this.appSpecificResolversProvider = appSpecificResolversProvider;
    this.routerProvider = routerProvider;
    this.typographyProvider = typographyProvider;
    this.cogwheelClickListenerProvider = cogwheelClickListenerProvider;
    this.adHidingRequestsProvider = adHidingRequestsProvider;
    this.infoProvider = infoProvider;
    this.adViewCacheContainerProvider = adViewCacheContainerProvider;
    this.weatherWidgetViewmodelProvider = weatherWidgetViewmodelProvider;
    this.locationPermissionsHandlerProvider = locationPermissionsHandlerProvider;
    this.flexNativeAdFactoryProvider = flexNativeAdFactoryProvider;
    this.adConfigurationProviderProvider = adConfigurationProviderProvider;
  }

  @Override
  public List<ItemResolver> get() {
    // Java evaluates arguments left to right, so the fragment is resolved first and the ad
    // configuration provider last. If any provider throws, the later ones are never resolved and
    // the module is not called.
    return provideItemResolvers(fragmentProvider.get(), appSpecificResolversProvider.get(), routerProvider.get(), typographyProvider.get(), cogwheelClickListenerProvider.get(), adHidingRequestsProvider.get(), infoProvider.get(), adViewCacheContainerProvider.get(), weatherWidgetViewmodelProvider.get(), locationPermissionsHandlerProvider.get(), flexNativeAdFactoryProvider.get(), adConfigurationProviderProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It returns a new factory on each call, since
   * the factory carries twelve provider references and cannot be shared the way a dependency-free
   * factory can.
   */
  public static NewsfeedFragmentModule_ProvideItemResolversFactory create(
      Provider<NewsfeedFragment> fragmentProvider,
      Provider<Optional<List<ItemResolver>>> appSpecificResolversProvider,
      Provider<Router> routerProvider, Provider<Typography> typographyProvider,
      Provider<CogwheelClickListener> cogwheelClickListenerProvider,
      Provider<AdHidingRequests> adHidingRequestsProvider,
      Provider<HermesInfoProvider> infoProvider,
      Provider<AdViewCacheContainer> adViewCacheContainerProvider,
      Provider<WeatherWidgetViewModel> weatherWidgetViewmodelProvider,
      Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider,
      Provider<Optional<FlexNativeAdFactory>> flexNativeAdFactoryProvider,
      Provider<AdConfigurationProvider> adConfigurationProviderProvider) {
    return new NewsfeedFragmentModule_ProvideItemResolversFactory(fragmentProvider, appSpecificResolversProvider, routerProvider, typographyProvider, cogwheelClickListenerProvider, adHidingRequestsProvider, infoProvider, adViewCacheContainerProvider, weatherWidgetViewmodelProvider, locationPermissionsHandlerProvider, flexNativeAdFactoryProvider, adConfigurationProviderProvider);
  }

  /**
   * Takes already-resolved values instead of providers, so a caller holding the objects can build
   * the list without creating a factory.
   */
  public static List<ItemResolver> provideItemResolvers(NewsfeedFragment fragment,
      Optional<List<ItemResolver>> appSpecificResolvers, Router router, Typography typography,
      CogwheelClickListener cogwheelClickListener, AdHidingRequests adHidingRequests,
      HermesInfoProvider infoProvider, AdViewCacheContainer adViewCacheContainer,
      WeatherWidgetViewModel weatherWidgetViewModel,
      LocationPermissionsHandler locationPermissionsHandler,
      Optional<FlexNativeAdFactory> flexNativeAdFactory, AdConfigurationProvider adConfigurationProvider) {
    // A null list from the module becomes a NullPointerException here, so consumers of the binding
    // can assume a non-null list.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideItemResolvers(fragment, appSpecificResolvers, router, typography, cogwheelClickListener, adHidingRequests, infoProvider, adViewCacheContainer, weatherWidgetViewModel, locationPermissionsHandler, flexNativeAdFactory, adConfigurationProvider));
  }
}
