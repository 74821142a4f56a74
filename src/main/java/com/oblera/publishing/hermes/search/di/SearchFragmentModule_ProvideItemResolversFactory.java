/*
 * Builds the list of item resolvers the search results use beside the adapter's own box resolver.
 * The factory stores one provider for each input of SearchFragmentModule.provideItemResolvers.
 * get() resolves all nine inputs at once and hands them to that method. The resulting list holds
 * the malformed-item resolver followed by the ad resolver.
 */
package com.oblera.publishing.hermes.search.di;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.advertising.AdHidingRequests;
import com.oblera.publishing.hermes.advertising.CogwheelClickListener;
import com.oblera.publishing.article.typography.Typography;
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer;
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.search.SearchFragment;
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider;
import com.oblera.native_ads.FlexNativeAdFactory;
import com.oblera.publishing.adapter.ItemResolver;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchFragmentModule_ProvideItemResolversFactory implements Factory<List<ItemResolver>> {
  private final Provider<SearchFragment> fragmentProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Typography> typographyProvider;

  private final Provider<CogwheelClickListener> cogwheelClickListenerProvider;

  private final Provider<AdHidingRequests> adHidingRequestsProvider;

  private final Provider<HermesInfoProvider> infoProviderProvider;

  private final Provider<AdViewCacheContainer> adViewCacheContainerProvider;

  private final Provider<Optional<FlexNativeAdFactory>> flexNativeAdFactoryProvider;

  private final Provider<AdConfigurationProvider> adConfigurationProviderProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public SearchFragmentModule_ProvideItemResolversFactory(Provider<SearchFragment> fragmentProvider, Provider<Router> routerProvider, Provider<Typography> typographyProvider, Provider<CogwheelClickListener> cogwheelClickListenerProvider, Provider<AdHidingRequests> adHidingRequestsProvider, Provider<HermesInfoProvider> infoProviderProvider, Provider<AdViewCacheContainer> adViewCacheContainerProvider, Provider<Optional<FlexNativeAdFactory>> flexNativeAdFactoryProvider, Provider<AdConfigurationProvider> adConfigurationProviderProvider) {
    this.fragmentProvider = fragmentProvider;
    this.routerProvider = routerProvider;
    this.typographyProvider = typographyProvider;
    this.cogwheelClickListenerProvider = cogwheelClickListenerProvider;
    this.adHidingRequestsProvider = adHidingRequestsProvider;
    this.infoProviderProvider = infoProviderProvider;
    this.adViewCacheContainerProvider = adViewCacheContainerProvider;
    this.flexNativeAdFactoryProvider = flexNativeAdFactoryProvider;
    this.adConfigurationProviderProvider = adConfigurationProviderProvider;
  }

  @Override
  public List<ItemResolver> get() {
    // Each call resolves every input again, in parameter order, and receives a new list. Any
    // dependency that cannot be built fails here, not when the factory is created.
    return provideItemResolvers(fragmentProvider.get(), routerProvider.get(), typographyProvider.get(), cogwheelClickListenerProvider.get(), adHidingRequestsProvider.get(), infoProviderProvider.get(), adViewCacheContainerProvider.get(), flexNativeAdFactoryProvider.get(), adConfigurationProviderProvider.get());
  }

  /**
   * Static entry point the component uses to build a factory instance from the nine providers.
   */
  public static SearchFragmentModule_ProvideItemResolversFactory create(Provider<SearchFragment> fragmentProvider, Provider<Router> routerProvider, Provider<Typography> typographyProvider, Provider<CogwheelClickListener> cogwheelClickListenerProvider, Provider<AdHidingRequests> adHidingRequestsProvider, Provider<HermesInfoProvider> infoProviderProvider, Provider<AdViewCacheContainer> adViewCacheContainerProvider, Provider<Optional<FlexNativeAdFactory>> flexNativeAdFactoryProvider, Provider<AdConfigurationProvider> adConfigurationProviderProvider) {
    return new SearchFragmentModule_ProvideItemResolversFactory(fragmentProvider, routerProvider, typographyProvider, cogwheelClickListenerProvider, adHidingRequestsProvider, infoProviderProvider, adViewCacheContainerProvider, flexNativeAdFactoryProvider, adConfigurationProviderProvider);
  }

  /**
   * Used when the component already holds the inputs. The fragment supplies the ad resolver's
   * lifecycle, the fragment's own rather than its view's. The resolver's
   * currentNativeFrontpageFragment is always null for search. A null list from the module throws a
   * NullPointerException.
   */
  public static List<ItemResolver> provideItemResolvers(SearchFragment fragment, Router router, Typography typography, CogwheelClickListener cogwheelClickListener, AdHidingRequests adHidingRequests, HermesInfoProvider infoProvider, AdViewCacheContainer adViewCacheContainer, Optional<FlexNativeAdFactory> flexNativeAdFactory, AdConfigurationProvider adConfigurationProvider) {
    return Preconditions.checkNotNullFromProvides(SearchFragmentModule.INSTANCE.provideItemResolvers(fragment, router, typography, cogwheelClickListener, adHidingRequests, infoProvider, adViewCacheContainer, flexNativeAdFactory, adConfigurationProvider));
  }
}
