/*
 * Wires the search screen into dagger-android. SearchFragmentsModule registers an injector for
 * SearchFragment, whose subcomponent installs SearchFragmentModule, and Bindings comes in through
 * that module's includes. SearchFragmentModule builds the view model factory, the result page's
 * item resolvers and listeners, and caches tied to the fragment. Bindings adds the optional native
 * ad factory and exposes the fragment as Fragment and MediaClickListener. Several providers read
 * the fragment's lifecycle, view lifecycle or parent fragment manager, so they can only be
 * resolved after the fragment is injected and attached. The view-lifecycle provider also needs the
 * fragment's view to exist.
 */
package com.oblera.publishing.hermes.search.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.common.base.Optional
import com.oblera.native_ads.FlexNativeAdFactory
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.adapter.MalformedItemItemResolver
import com.oblera.publishing.article.component.ad.AdHidingRequests
import com.oblera.publishing.article.component.ad.CogwheelClickListener
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.featureresolver.ComponentFeatureResolver
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewFlexCacheContainer
import com.oblera.publishing.hermes.ads.AdItemResolver
import com.oblera.publishing.hermes.ads.FeedAdModelToAdItemMapper
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.cogwheel.FragmentCogwheelClickListener
import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterComponent
import com.oblera.publishing.hermes.di.android.page.PageFragmentModule
import com.oblera.publishing.hermes.flexbox.BoxItemResolver
import com.oblera.publishing.hermes.flexbox.BoxModelMapper
import com.oblera.publishing.hermes.flexbox.DefaultOnBoxClickedListener
import com.oblera.publishing.hermes.flexbox.FlexboxVideoAutoplayHandler
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.search.SearchFragment
import com.oblera.publishing.hermes.search.SearchReferrerProvider
import com.oblera.publishing.hermes.search.SearchViewModelFactory
import com.oblera.publishing.hermes.search.controller.SearchController
import com.oblera.publishing.hermes.tracking.progress.PageReadProgressCalculator
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
abstract class SearchFragmentsModule {
    /**
     * Gives each SearchFragment injection its own subcomponent with these two modules. That is why
     * the fragment itself can be a parameter of the providers below.
     */
    @ContributesAndroidInjector(modules = [SearchFragmentModule::class, ArticleGenericAdapterComponent.InstallationModule::class])
    abstract fun searchFragment(): SearchFragment
}

/** The search screen's view model and what its result page's adapter asks of the screen. */
@Module(includes = [SearchFragmentModule.Bindings::class, PageFragmentModule::class])
object SearchFragmentModule {
    /**
     * The third argument of the box-mapping lambda is ignored; the lambda maps only the box and
     * its id.
     */
    @Provides
    fun provideSearchViewModelFactory(
        authenticator: Authenticator,
        searchController: SearchController,
        pageDetailsCreator: PageDetailsCreator,
        componentFeatureResolver: ComponentFeatureResolver,
        readProgressCalculator: PageReadProgressCalculator,
    ): SearchViewModelFactory {
        // One mapper is made per call and captured by the lambda. Every mapping done through the
        // returned factory uses this same instance.
        val boxModelMapper = BoxModelMapper()
        // Arguments are positional, so their order must match SearchViewModelFactory's
        // constructor.
        return SearchViewModelFactory(
            authenticator,
            searchController,
            FeedAdModelToAdItemMapper(),
            { box, id, _ -> boxModelMapper(box, id) },
            pageDetailsCreator,
            componentFeatureResolver,
            readProgressCalculator,
        )
    }

    /** The results' own items: malformed boxes and ads; the boxes have the adapter's box resolver. */
    @Provides
    fun provideItemResolvers(
        fragment: SearchFragment,
        router: Router,
        typography: Typography,
        cogwheelClickListener: CogwheelClickListener,
        adHidingRequests: AdHidingRequests,
        infoProvider: HermesInfoProvider,
        adViewCacheContainer: AdViewCacheContainer,
        flexNativeAdFactory: Optional<FlexNativeAdFactory>,
        adConfigurationProvider: AdConfigurationProvider,
    ): List<ItemResolver?> = listOf(
        MalformedItemItemResolver(),
        AdItemResolver(
            lifecycle = fragment.lifecycle,
            typography = typography,
            cogwheelClickListener = cogwheelClickListener,
            adHidingRequests = adHidingRequests,
            infoProvider = infoProvider,
            adViewCacheContainer = adViewCacheContainer,
            flexNativeAdFactory = flexNativeAdFactory.get(),
            adConfigurationProvider = adConfigurationProvider,
            router = router,
            currentNativeFrontpageFragment = null,
        ),
    )

    /**
     * Box taps go to the router through DefaultOnBoxClickedListener; each request gets a new
     * listener.
     */
    @Provides
    fun provideOnBoxClickedListener(router: Router): BoxItemResolver.OnBoxClickedListener = DefaultOnBoxClickedListener(router)

    /**
     * The handler gets the view lifecycle's scope, so coroutines launched there end when the
     * fragment's view is destroyed. Reading viewLifecycleOwner while the fragment has no view
     * throws, so this must be requested while the view exists.
     */
    @Provides
    fun provideBoxOnscreenListener(fragment: SearchFragment): BoxItemResolver.BoxOnscreenListener =
        FlexboxVideoAutoplayHandler(fragment, fragment.viewLifecycleOwner.lifecycleScope)

    /**
     * Tied to the fragment's own lifecycle, not its view's, so the cache outlives a recreated
     * view.
     */
    @Provides
    fun provideWebViewCacheContainer(fragment: SearchFragment): WebViewFlexCacheContainer =
        WebViewFlexCacheContainer(fragment.lifecycle)

    /**
     * parentFragmentManager is the manager the search fragment was added to, and reading it throws
     * before the fragment is added.
     */
    @Provides
    fun provideCogwheelClickListener(fragment: SearchFragment): CogwheelClickListener =
        FragmentCogwheelClickListener(fragment.parentFragmentManager)

    /**
     * The ad resolver receives this container, built on the fragment's lifecycle.
     */
    @Provides
    fun providesAdViewCacheContainer(fragment: SearchFragment): AdViewCacheContainer = AdViewCacheContainer(fragment.lifecycle)

    /**
     * Each request gets a new, empty pool, since this method has no scope annotation.
     */
    @Provides
    fun provideRecyclerPool(): RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Each request gets a new SearchReferrerProvider.
     */
    @Provides
    fun provideReferrerProvider(): SearchReferrerProvider = SearchReferrerProvider()

    /**
     * Anything that asks for a plain Lifecycle gets the fragment's lifecycle, not the view's.
     */
    @Provides
    fun provideLifecycle(fragment: SearchFragment): Lifecycle = fragment.lifecycle

    @Module
    abstract class Bindings {
        /** Bound by the adapter's own component, where the ad resolver is made. */
        @BindsOptionalOf
        abstract fun flexNativeAdFactory(): FlexNativeAdFactory

        /**
         * Code that asks for a plain Fragment receives the search fragment.
         */
        @Binds
        abstract fun bindFragment(fragment: SearchFragment): Fragment

        /** The results handle the taps on their videos. */
        @Binds
        abstract fun bindMediaClickListener(fragment: SearchFragment): MediaClickListener
    }
}
