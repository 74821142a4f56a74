/*
 * Builds the Dagger graph for the search screen. A SearchScope presenter is made from the newsfeed
 * controller, page details creator and scheduler provider, with its ad and box mappers created
 * inline. The result list's item resolvers pair a malformed-item fallback with an ad resolver fed
 * by advertising, typography and layout dependencies. Several bindings draw on the injected
 * SearchFragment: its lifecycle, its fragment manager and its view cache.
 */
package com.oblera.publishing.hermes.di.android.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.google.common.base.Optional
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.adapter.MalformedItemItemResolver
import com.oblera.publishing.adapter.RecyclerViewMeasurer
import com.oblera.publishing.article.component.ad.AdContentsFactory
import com.oblera.publishing.article.component.ad.AdHidingRequests
import com.oblera.publishing.article.component.ad.AdViewCacheContainer
import com.oblera.publishing.article.component.ad.CogwheelClickListener
import com.oblera.publishing.article.component.nativead.factory.HermesNativeAdViewHolderFactory
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.ads.AdItemResolver
import com.oblera.publishing.hermes.ads.FeedAdModelToAdItemMapper
import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig
import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdTransformer
import com.oblera.publishing.hermes.cogwheel.FragmentCogwheelClickListener
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.di.SearchScope
import com.oblera.publishing.hermes.di.android.page.PageFragmentModule
import com.oblera.publishing.hermes.flexbox.BoxItemResolver
import com.oblera.publishing.hermes.flexbox.BoxModelMapper
import com.oblera.publishing.hermes.flexbox.DefaultOnBoxClickedListener
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.search.SearchContract
import com.oblera.publishing.hermes.search.SearchFragment
import com.oblera.publishing.hermes.search.SearchPresenter
import com.oblera.publishing.hermes.search.SearchReferrerProvider
import com.oblera.publishing.hermes.tracking.ReferrerProvider
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.qualifier.AppSpecificResolvers
import com.oblera.publishing.hermes.ui.common.qualifier.CustomDependency

import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides

@Module(includes = [
    SearchModule.Bindings::class,
    PageFragmentModule::class
])
object SearchModule {

    /**
     * SearchScope yields one presenter per search component, so every injection point within it
     * shares that instance.
     */
    @Provides
    @SearchScope
    fun provideSearchPresenter(newsfeedController: NewsfeedController,
            uiConfiguration: UiConfiguration,
            schedulerProvider: SchedulerProvider, pageDetailsCreator: PageDetailsCreator): SearchContract.Presenter =
            SearchPresenter(newsfeedController, FeedAdModelToAdItemMapper(), BoxModelMapper(), pageDetailsCreator, schedulerProvider)

    /**
     * Unscoped, so each injection builds a new list with new resolvers. Insertion order is kept:
     * MalformedItemItemResolver at index 0, AdItemResolver at index 1. The native ad factory,
     * cogwheel listener and view cache parameters come from the providers below.
     */
    @Provides
    fun provideItemResolvers(fragment: SearchFragment,
            appNexusConfig: AppNexusConfig,
            creativeAdTransformer: CreativeAdTransformer,
            typography: Typography,
            cogwheelClickListener: CogwheelClickListener,
            adHidingRequests: AdHidingRequests,
            adContentsFactory: AdContentsFactory,
            nativeAdViewHolderFactory: NativeAdViewHolderFactory,
            infoProvider: HermesInfoProvider,
            keywordsFactory: KeywordsFactory,
            adViewCacheContainer: AdViewCacheContainer,
            recyclerViewMeasurer: RecyclerViewMeasurer
    ): List<ItemResolver> =
            mutableListOf<ItemResolver>().apply {
                add(MalformedItemItemResolver())
                add(AdItemResolver(
                        recyclerViewMeasurer,
                        fragment.lifecycle,
                        appNexusConfig,
                        creativeAdTransformer,
                        typography,
                        cogwheelClickListener,
                        adHidingRequests,
                        adContentsFactory,
                        nativeAdViewHolderFactory,
                        infoProvider,
                        keywordsFactory,
                        adViewCacheContainer))

            }

    @Provides
    fun provideNativeAdViewHolderFactory(@CustomDependency customViewHolderFactory: Optional<NativeAdViewHolderFactory>,
                                         typography: Typography, imageLoader: ImageLoader): NativeAdViewHolderFactory =
            customViewHolderFactory.or(HermesNativeAdViewHolderFactory(typography, imageLoader))

    @Provides
    fun providesAdViewCacheContainer(fragment: SearchFragment) =
            AdViewCacheContainer(fragment.lifecycle)

    /**
     * requireFragmentManager throws IllegalStateException when the fragment has no fragment
     * manager, so this must only be resolved while the fragment is attached.
     */
    @Provides
    fun provideCogwheelClickListener(fragment: SearchFragment): CogwheelClickListener =
            FragmentCogwheelClickListener(fragment.requireFragmentManager())

    /**
     * Scoped, so the object injected as SearchReferrerProvider and, via the Bindings alias, as
     * ReferrerProvider is one shared instance per search component.
     */
    @Provides
    @SearchScope
    fun provideReferrerProvider() = SearchReferrerProvider()

    @Provides
    fun provideOnBoxClickedListener(router: Router, referrerProvider: ReferrerProvider): BoxItemResolver.OnBoxClickedListener =
        DefaultOnBoxClickedListener(router, referrerProvider)

    /**
     * One RecycledViewPool per search component, so every RecyclerView given it reuses view
     * holders from a common cache.
     */
    @Provides
    @SearchScope
    fun provideRecyclerPool() = RecyclerView.RecycledViewPool()

    @Provides
    fun provideLifecycle(fragment: SearchFragment): Lifecycle = fragment.lifecycle


    @Module
    abstract class Bindings {

        @BindsOptionalOf
        @AppSpecificResolvers
        abstract fun appSpecificResolvers(): List<ItemResolver>

        @Binds
        abstract fun bindFragment(fragment: SearchFragment): Fragment

        @Binds
        abstract fun bindSearchReferrerProvider(provider: SearchReferrerProvider): ReferrerProvider
    }
}
