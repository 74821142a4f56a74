/*
 * Builds the list of ItemResolver objects for the search screen from twelve dependencies. They are
 * the SearchFragment, ad configuration, an ad transformer, typography, a click listener, ad hiding
 * requests, ad contents, native ad view holders, device info, keywords, an ad view cache and a
 * RecyclerView measurer. Each dependency is held as a Provider and is only resolved inside get.
 * get forwards all twelve values to the static provideItemResolvers, which delegates to
 * SearchModule.INSTANCE. No state is kept beyond the providers, so at this level every get call
 * resolves the inputs and asks the module for a list again.
 */
package com.oblera.publishing.hermes.di.android.search;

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
import com.oblera.publishing.hermes.search.SearchFragment;
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * The list itself comes from SearchModule; this class adds only the argument wiring and the null
 * check on the result.
 */
public final class SearchModule_ProvideItemResolversFactory implements Factory<List<ItemResolver>> {
  private final Provider<SearchFragment> fragmentProvider;

  private final Provider<AppNexusConfig> appNexusConfigProvider;

  private final Provider<CreativeAdTransformer> creativeAdTransformerProvider;

  private final Provider<Typography> typographyProvider;

  private final Provider<CogwheelClickListener> cogwheelClickListenerProvider;

  private final Provider<AdHidingRequests> adHidingRequestsProvider;

  private final Provider<AdContentsFactory> adContentsFactoryProvider;

  private final Provider<NativeAdViewHolderFactory> nativeAdViewHolderFactoryProvider;

  private final Provider<HermesInfoProvider> infoProvider;

  private final Provider<KeywordsFactory> keywordsFactoryProvider;

  private final Provider<AdViewCacheContainer> adViewCacheContainerProvider;

  private final Provider<RecyclerViewMeasurer> recyclerViewMeasurerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs. The
   * parameter order here, in create and in provideItemResolvers must stay in step, because each
   * passes the same twelve values positionally.
   */
  public SearchModule_ProvideItemResolversFactory(Provider<SearchFragment> fragmentProvider,
      Provider<AppNexusConfig> appNexusConfigProvider,
      Provider<CreativeAdTransformer> creativeAdTransformerProvider,
      Provider<Typography> typographyProvider,
      Provider<CogwheelClickListener> cogwheelClickListenerProvider,
      Provider<AdHidingRequests> adHidingRequestsProvider,
      Provider<AdContentsFactory> adContentsFactoryProvider,
      Provider<NativeAdViewHolderFactory> nativeAdViewHolderFactoryProvider,
      Provider<HermesInfoProvider> infoProvider, Provider<KeywordsFactory> keywordsFactoryProvider,
      Provider<AdViewCacheContainer> adViewCacheContainerProvider,
      Provider<RecyclerViewMeasurer> recyclerViewMeasurerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.appNexusConfigProvider = appNexusConfigProvider;
    this.creativeAdTransformerProvider = creativeAdTransformerProvider;
    this.typographyProvider = typographyProvider;
    this.cogwheelClickListenerProvider = cogwheelClickListenerProvider;
    this.adHidingRequestsProvider = adHidingRequestsProvider;
    this.adContentsFactoryProvider = adContentsFactoryProvider;
    this.nativeAdViewHolderFactoryProvider = nativeAdViewHolderFactoryProvider;
    this.infoProvider = infoProvider;
    this.keywordsFactoryProvider = keywordsFactoryProvider;
    this.adViewCacheContainerProvider = adViewCacheContainerProvider;
    this.recyclerViewMeasurerProvider = recyclerViewMeasurerProvider;
  }

  @Override
  public List<ItemResolver> get() {
    // Providers are called left to right in parameter order, so any side effects of creating a
    // dependency happen in that order. A provider that throws stops the call before SearchModule
    // is reached.
    return provideItemResolvers(fragmentProvider.get(), appNexusConfigProvider.get(), creativeAdTransformerProvider.get(), typographyProvider.get(), cogwheelClickListenerProvider.get(), adHidingRequestsProvider.get(), adContentsFactoryProvider.get(), nativeAdViewHolderFactoryProvider.get(), infoProvider.get(), keywordsFactoryProvider.get(), adViewCacheContainerProvider.get(), recyclerViewMeasurerProvider.get());
  }

  /**
   * Static entry point that makes a new factory; it simply forwards the twelve providers to the
   * constructor.
   */
  public static SearchModule_ProvideItemResolversFactory create(
      Provider<SearchFragment> fragmentProvider,
      Provider<AppNexusConfig> appNexusConfigProvider,
      Provider<CreativeAdTransformer> creativeAdTransformerProvider,
      Provider<Typography> typographyProvider,
      Provider<CogwheelClickListener> cogwheelClickListenerProvider,
      Provider<AdHidingRequests> adHidingRequestsProvider,
      Provider<AdContentsFactory> adContentsFactoryProvider,
      Provider<NativeAdViewHolderFactory> nativeAdViewHolderFactoryProvider,
      Provider<HermesInfoProvider> infoProvider, Provider<KeywordsFactory> keywordsFactoryProvider,
      Provider<AdViewCacheContainer> adViewCacheContainerProvider,
      Provider<RecyclerViewMeasurer> recyclerViewMeasurerProvider) {
    return new SearchModule_ProvideItemResolversFactory(fragmentProvider, appNexusConfigProvider, creativeAdTransformerProvider, typographyProvider, cogwheelClickListenerProvider, adHidingRequestsProvider, adContentsFactoryProvider, nativeAdViewHolderFactoryProvider, infoProvider, keywordsFactoryProvider, adViewCacheContainerProvider, recyclerViewMeasurerProvider);
  }

  /**
   * Takes already-resolved values, so it can be called directly when the instances are in hand and
   * no providers exist.
   */
  public static List<ItemResolver> provideItemResolvers(SearchFragment fragment,
      AppNexusConfig appNexusConfig, CreativeAdTransformer creativeAdTransformer,
      Typography typography, CogwheelClickListener cogwheelClickListener,
      AdHidingRequests adHidingRequests, AdContentsFactory adContentsFactory,
      NativeAdViewHolderFactory nativeAdViewHolderFactory, HermesInfoProvider infoProvider,
      KeywordsFactory keywordsFactory, AdViewCacheContainer adViewCacheContainer,
      RecyclerViewMeasurer recyclerViewMeasurer) {
    // The module's result must be non-null. A null list makes checkNotNullFromProvides throw a
    // NullPointerException, while an empty list passes through unchanged.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideItemResolvers(fragment, appNexusConfig, creativeAdTransformer, typography, cogwheelClickListener, adHidingRequests, adContentsFactory, nativeAdViewHolderFactory, infoProvider, keywordsFactory, adViewCacheContainer, recyclerViewMeasurer));
  }
}
