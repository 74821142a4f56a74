package com.oblera.publishing.hermes.di.android.newsfeed;

import com.google.common.base.Optional;
import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.adapter.RecyclerViewMeasurer;
import com.oblera.publishing.article.component.ad.AdContentsFactory;
import com.oblera.publishing.article.component.ad.AdHidingRequests;
import com.oblera.publishing.article.component.ad.AdViewCacheContainer;
import com.oblera.publishing.article.component.ad.CogwheelClickListener;
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory;
import com.oblera.publishing.article.typography.Typography;
import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory;
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig;
import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdTransformer;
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
 * Assembles the newsfeed's item resolvers from sixteen dependencies. No instance is cached here:
 * every get() resolves all sixteen providers and asks the module for a new list.
 */
public final class NewsfeedFragmentModule_ProvideItemResolversFactory implements Factory<List<ItemResolver>> {
  private final Provider<NewsfeedFragment> fragmentProvider;

  /**
   * Optional, so the app may bind no extra resolvers at all; an absent value is still passed on to
   * the module.
   */
  private final Provider<Optional<List<ItemResolver>>> appSpecificResolversProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Typography> typographyProvider;

  private final Provider<AppNexusConfig> appNexusConfigProvider;

  private final Provider<CogwheelClickListener> cogwheelClickListenerProvider;

  private final Provider<CreativeAdTransformer> creativeAdTransformerProvider;

  private final Provider<AdHidingRequests> adHidingRequestsProvider;

  private final Provider<AdContentsFactory> adContentsFactoryProvider;

  private final Provider<NativeAdViewHolderFactory> nativeAdViewHolderFactoryProvider;

  /**
   * Named infoProvider but holds a Provider<HermesInfoProvider>; its get() yields the
   * HermesInfoProvider itself, not another provider.
   */
  private final Provider<HermesInfoProvider> infoProvider;

  private final Provider<KeywordsFactory> keywordsFactoryProvider;

  private final Provider<AdViewCacheContainer> adViewCacheContainerProvider;

  private final Provider<WeatherWidgetViewModel> weatherWidgetViewmodelProvider;

  private final Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider;

  private final Provider<RecyclerViewMeasurer> recyclerViewMeasurerProvider;

  /**
   * Only stores the providers. Nothing is resolved until get(), so a provider whose target cannot
   * be built yet can still be passed in.
   */
  public NewsfeedFragmentModule_ProvideItemResolversFactory(Provider<NewsfeedFragment> fragmentProvider,
      Provider<Optional<List<ItemResolver>>> appSpecificResolversProvider,
      Provider<Router> routerProvider, Provider<Typography> typographyProvider,
      Provider<AppNexusConfig> appNexusConfigProvider,
      Provider<CogwheelClickListener> cogwheelClickListenerProvider,
      Provider<CreativeAdTransformer> creativeAdTransformerProvider,
      Provider<AdHidingRequests> adHidingRequestsProvider,
      Provider<AdContentsFactory> adContentsFactoryProvider,
      Provider<NativeAdViewHolderFactory> nativeAdViewHolderFactoryProvider,
      Provider<HermesInfoProvider> infoProvider, Provider<KeywordsFactory> keywordsFactoryProvider,
      Provider<AdViewCacheContainer> adViewCacheContainerProvider,
      Provider<WeatherWidgetViewModel> weatherWidgetViewmodelProvider,
      Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider,
      Provider<RecyclerViewMeasurer> recyclerViewMeasurerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.appSpecificResolversProvider = appSpecificResolversProvider;
    this.routerProvider = routerProvider;
    this.typographyProvider = typographyProvider;
    this.appNexusConfigProvider = appNexusConfigProvider;
    this.cogwheelClickListenerProvider = cogwheelClickListenerProvider;
    this.creativeAdTransformerProvider = creativeAdTransformerProvider;
    this.adHidingRequestsProvider = adHidingRequestsProvider;
    this.adContentsFactoryProvider = adContentsFactoryProvider;
    this.nativeAdViewHolderFactoryProvider = nativeAdViewHolderFactoryProvider;
    this.infoProvider = infoProvider;
    this.keywordsFactoryProvider = keywordsFactoryProvider;
    this.adViewCacheContainerProvider = adViewCacheContainerProvider;
    this.weatherWidgetViewmodelProvider = weatherWidgetViewmodelProvider;
    this.locationPermissionsHandlerProvider = locationPermissionsHandlerProvider;
    this.recyclerViewMeasurerProvider = recyclerViewMeasurerProvider;
  }

  @Override
  public List<ItemResolver> get() {
    // All providers are resolved eagerly and in argument order, whether or not the module uses
    // them. An exception from any one, such as the fragment or the weather view model, fails the
    // whole list.
    return provideItemResolvers(fragmentProvider.get(), appSpecificResolversProvider.get(), routerProvider.get(), typographyProvider.get(), appNexusConfigProvider.get(), cogwheelClickListenerProvider.get(), creativeAdTransformerProvider.get(), adHidingRequestsProvider.get(), adContentsFactoryProvider.get(), nativeAdViewHolderFactoryProvider.get(), infoProvider.get(), keywordsFactoryProvider.get(), adViewCacheContainerProvider.get(), weatherWidgetViewmodelProvider.get(), locationPermissionsHandlerProvider.get(), recyclerViewMeasurerProvider.get());
  }

  /**
   * Equivalent to the constructor; it resolves nothing.
   */
  public static NewsfeedFragmentModule_ProvideItemResolversFactory create(
      Provider<NewsfeedFragment> fragmentProvider,
      Provider<Optional<List<ItemResolver>>> appSpecificResolversProvider,
      Provider<Router> routerProvider, Provider<Typography> typographyProvider,
      Provider<AppNexusConfig> appNexusConfigProvider,
      Provider<CogwheelClickListener> cogwheelClickListenerProvider,
      Provider<CreativeAdTransformer> creativeAdTransformerProvider,
      Provider<AdHidingRequests> adHidingRequestsProvider,
      Provider<AdContentsFactory> adContentsFactoryProvider,
      Provider<NativeAdViewHolderFactory> nativeAdViewHolderFactoryProvider,
      Provider<HermesInfoProvider> infoProvider,
      Provider<KeywordsFactory> keywordsFactoryProvider,
      Provider<AdViewCacheContainer> adViewCacheContainerProvider,
      Provider<WeatherWidgetViewModel> weatherWidgetViewmodelProvider,
      Provider<LocationPermissionsHandler> locationPermissionsHandlerProvider,
      Provider<RecyclerViewMeasurer> recyclerViewMeasurerProvider) {
    return new NewsfeedFragmentModule_ProvideItemResolversFactory(fragmentProvider, appSpecificResolversProvider, routerProvider, typographyProvider, appNexusConfigProvider, cogwheelClickListenerProvider, creativeAdTransformerProvider, adHidingRequestsProvider, adContentsFactoryProvider, nativeAdViewHolderFactoryProvider, infoProvider, keywordsFactoryProvider, adViewCacheContainerProvider, weatherWidgetViewmodelProvider, locationPermissionsHandlerProvider, recyclerViewMeasurerProvider);
  }

  /**
   * Takes already resolved values, so it can be called without any providers. The list is returned
   * as the module built it. Only null is rejected, with a NullPointerException, and an empty list
   * passes the check.
   */
  public static List<ItemResolver> provideItemResolvers(NewsfeedFragment fragment,
      Optional<List<ItemResolver>> appSpecificResolvers, Router router, Typography typography,
      AppNexusConfig appNexusConfig, CogwheelClickListener cogwheelClickListener,
      CreativeAdTransformer creativeAdTransformer, AdHidingRequests adHidingRequests,
      AdContentsFactory adContentsFactory, NativeAdViewHolderFactory nativeAdViewHolderFactory,
      HermesInfoProvider infoProvider, KeywordsFactory keywordsFactory,
      AdViewCacheContainer adViewCacheContainer, WeatherWidgetViewModel weatherWidgetViewModel,
      LocationPermissionsHandler locationPermissionsHandler,
      RecyclerViewMeasurer recyclerViewMeasurer) {
    // NewsfeedFragmentModule.INSTANCE is one shared module object, so any state it holds is shared
    // by the lists of every newsfeed fragment.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideItemResolvers(fragment, appSpecificResolvers, router, typography, appNexusConfig, cogwheelClickListener, creativeAdTransformer, adHidingRequests, adContentsFactory, nativeAdViewHolderFactory, infoProvider, keywordsFactory, adViewCacheContainer, weatherWidgetViewModel, locationPermissionsHandler, recyclerViewMeasurer));
  }
}
