/*
 * Supplies the object graph for one newsfeed fragment. It builds the item resolvers that turn feed
 * items into views, caches tied to the fragment's lifecycle, a recycled-view pool, referrer
 * handling and a ViewModel factory. Most bindings are built from the injected NewsfeedFragment, so
 * they can only be resolved inside the subcomponent created for that fragment. Bindings marked
 * @NewsfeedScope are made once per subcomponent and shared, and the rest are rebuilt on every
 * request. The nested Bindings class adds optional slots and supertype bindings, and
 * PageFragmentModule is pulled in alongside it.
 */
package com.oblera.publishing.hermes.di.android.newsfeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.common.base.Optional
import com.oblera.native_ads.FlexNativeAdFactory
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.adapter.MalformedItemItemResolver
import com.oblera.publishing.article.component.ad.AdHidingRequests
import com.oblera.publishing.article.component.ad.CogwheelClickListener
import com.oblera.publishing.article.component.nativead.factory.HermesNativeAdViewHolderFactory
import com.oblera.publishing.article.component.nativead.factory.NativeAdViewHolderFactory
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.featureresolver.FeatureResolver
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewFlexCacheContainer
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.ads.AdItemResolver
import com.oblera.publishing.hermes.ads.AdModelToAdItemMapper
import com.oblera.publishing.hermes.ads.FeedAdModelToAdItemMapper
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.cogwheel.FragmentCogwheelClickListener
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.contentboard.ContentBoardItemResolver
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver
import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController
import com.oblera.publishing.hermes.di.NewsfeedScope
import com.oblera.publishing.hermes.di.android.page.PageFragmentModule
import com.oblera.publishing.hermes.flexbox.BoxItemResolver
import com.oblera.publishing.hermes.flexbox.BoxModelMapper
import com.oblera.publishing.hermes.flexbox.DefaultOnBoxClickedListener
import com.oblera.publishing.hermes.flexbox.FlexboxVideoAutoplayHandler
import com.oblera.publishing.hermes.location.permissions.LocationPermissionsHandler
import com.oblera.publishing.hermes.multimedia.MultimediaItemResolver
import com.oblera.publishing.hermes.newsfeed.CollapsingTabBarEvents
import com.oblera.publishing.hermes.newsfeed.collapsingTabBarEventsAround
import com.oblera.publishing.hermes.newsfeed.NewsFeedReferrerHelper
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment
import com.oblera.publishing.hermes.newsfeed.NewsfeedThemeHelper
import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKeyConverter
import com.oblera.publishing.hermes.page.PageDetailsCreator
import com.oblera.publishing.hermes.page.PageDetailsViewHelper
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.presentation.contentboard.ContentBoardAdItemModelToItemMapper
import com.oblera.publishing.hermes.presentation.multimedia.MultimediaItemModelToItemMapper
import com.oblera.publishing.hermes.presentation.util.SwitchToWeb
import com.oblera.publishing.hermes.presentation.weather.WeatherModelToWeatherItemMapper
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.tracking.ReferrerProvider
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.qualifier.AppSpecificResolvers
import com.oblera.publishing.hermes.ui.common.qualifier.CustomDependency
import com.oblera.publishing.hermes.viewmodels.newsfeed.NewsfeedMapper
import com.oblera.publishing.hermes.viewmodels.newsfeed.NewsfeedReferrerProvider
import com.oblera.publishing.hermes.viewmodels.newsfeed.NewsfeedViewModel
import com.oblera.publishing.hermes.weather.WeatherItemResolver
import com.oblera.publishing.hermes.weather.viewmodel.WeatherWidgetViewModel
import com.oblera.publishing.hermes.web.AndroidSwitchToWeb
import com.oblera.publishing.hermes.widget.WidgetModelMapper
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        NewsfeedFragmentModule.Bindings::class,
        PageFragmentModule::class
    ]
)
object NewsfeedFragmentModule {

    @Provides
    fun provideSwitchToWeb(
        newsfeedFragment: NewsfeedFragment,
        directActionHandler: DirectActionHandler
    ): SwitchToWeb {
        return AndroidSwitchToWeb(newsfeedFragment, directActionHandler)
    }

    /**
     * Resolvers are added in a fixed order: malformed-item, content board, multimedia, ad and
     * weather, with any app-specific ones appended last. The list is typed List<ItemResolver?>,
     * though every entry added directly here is non-null.
     */
    @Provides
    fun provideItemResolvers(
        fragment: NewsfeedFragment,
        @AppSpecificResolvers appSpecificResolvers: Optional<List<@JvmSuppressWildcards ItemResolver>>,
        router: Router,
        typography: Typography,
        cogwheelClickListener: CogwheelClickListener,
        adHidingRequests: AdHidingRequests,
        infoProvider: HermesInfoProvider,
        adViewCacheContainer: AdViewCacheContainer,
        weatherWidgetViewmodel: WeatherWidgetViewModel,
        locationPermissionsHandler: LocationPermissionsHandler,
        flexNativeAdFactory: Optional<FlexNativeAdFactory>,
        adConfigurationProvider: AdConfigurationProvider
    ): List<ItemResolver?> {
        val itemResolvers: MutableList<ItemResolver?> = ArrayList<ItemResolver?>()
        itemResolvers.add(MalformedItemItemResolver())
        itemResolvers.add(ContentBoardItemResolver(router))
        itemResolvers.add(MultimediaItemResolver(router))
        // Guava's Optional.get() throws IllegalStateException when the optional is absent. So this
        // method can only be resolved in a component that binds FlexNativeAdFactory, which is the
        // adapter's component named in Bindings.
        itemResolvers.add(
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
                currentNativeFrontpageFragment = null
            )
        )
        itemResolvers.add(WeatherItemResolver(weatherWidgetViewmodel, locationPermissionsHandler))
        // When no app-specific list is bound, the optional is absent and the list ends with the
        // weather resolver.
        if (appSpecificResolvers.isPresent) {
            itemResolvers.addAll(appSpecificResolvers.get())
        }
        return itemResolvers
    }

    @Provides
    fun provideOnBoxClickedListener(
        router: Router,
        referrerProvider: ReferrerProvider
    ): BoxItemResolver.OnBoxClickedListener {
        return DefaultOnBoxClickedListener(router, referrerProvider)
    }

    /**
     * Scoped, so every resolver list built in this fragment's subcomponent shares one ad view
     * cache. The cache is tied to the fragment's lifecycle, not its view's.
     */
    @NewsfeedScope
    @Provides
    fun providesAdViewCacheContainer(fragment: NewsfeedFragment): AdViewCacheContainer =
        AdViewCacheContainer(fragment.lifecycle)

    @Provides
    fun provideNativeAdViewHolderFactory(
        @CustomDependency customViewHolderFactory: Optional<NativeAdViewHolderFactory>,
        typography: Typography,
        imageLoader: ImageLoader
    ): NativeAdViewHolderFactory =
        customViewHolderFactory.or(HermesNativeAdViewHolderFactory(typography, imageLoader))

    /**
     * The abstract declarations live in this nested class because the enclosing object module
     * cannot have abstract members. The module annotation above includes it.
     */
    @Module
    abstract class Bindings {
        // Declared as MutableList<ItemResolver?>, while provideItemResolvers asks for
        // Optional<List<@JvmSuppressWildcards ItemResolver>>. Both come to
        // java.util.List<ItemResolver> on the JVM, which is the key Dagger matches on. Changing
        // either type or dropping the annotation breaks the link. The optional stays absent unless
        // another module binds that list with @AppSpecificResolvers.
        @AppSpecificResolvers
        @BindsOptionalOf
        abstract fun appSpecificResolvers(): MutableList<ItemResolver?>

        // The native ad factory draws with the adapter's themed flexboxer, so only the adapter's
        // component (ThemedFlexboxModule) binds it; the resolvers, which take it, are made there.
        @BindsOptionalOf
        abstract fun flexNativeAdFactory(): FlexNativeAdFactory

        // Lets consumers that ask for a plain Fragment, such as the box onscreen listener, receive
        // this NewsfeedFragment.
        @Binds
        abstract fun bindFragment(fragment: NewsfeedFragment): Fragment

        // The NewsfeedReferrerProvider binding is scoped, so whatever asks for ReferrerProvider,
        // such as the box click listener, gets the same instance that NewsFeedReferrerHelper
        // receives.
        @Binds
        abstract fun bindReferrerProvider(provider: NewsfeedReferrerProvider): ReferrerProvider

        // The feed handles the taps on its videos.
        @Binds
        abstract fun bindMediaClickListener(fragment: NewsfeedFragment): MediaClickListener
    }

    /** The feed follows the app bar of the tabs it sits in; a feed opened outside the tabs has none. */
    @Provides
    fun provideCollapsingTabBarEvents(fragment: NewsfeedFragment): CollapsingTabBarEvents = collapsingTabBarEventsAround(fragment)

    /** Auto-play videos start as they come on screen, for as long as the feed's view lives. */
    @Provides
    fun provideBoxOnscreenListener(
        mediaClickListener: MediaClickListener,
        fragment: Fragment
    ): BoxItemResolver.BoxOnscreenListener =
        FlexboxVideoAutoplayHandler(mediaClickListener, fragment.viewLifecycleOwner.lifecycleScope)

    /**
     * Unscoped, so each request gets a new web-view cache bound to the fragment's lifecycle,
     * unlike the scoped ad view cache.
     */
    @Provides
    fun provideWebViewCacheContainer(fragment: NewsfeedFragment) =
        WebViewFlexCacheContainer(fragment.lifecycle)

    /**
     * Unscoped, so each request reads the parent fragment manager afresh at resolution time.
     */
    @Provides
    fun provideCogwheelClickListener(fragment: NewsfeedFragment): CogwheelClickListener {
        // parentFragmentManager throws IllegalStateException when the fragment is not attached,
        // so this may only be resolved while it is attached.
        return FragmentCogwheelClickListener(fragment.parentFragmentManager)
    }

    /**
     * Scoped, so one pool serves every RecyclerView in this feed that is given it.
     * setMaxRecycledViews keys on the view type, so the zero limit only takes effect if the
     * adapter reports this layout id as the multimedia item's view type.
     */
    @NewsfeedScope
    @Provides
    fun provideRecyclerPool(): RecyclerView.RecycledViewPool =
        RecyclerView.RecycledViewPool().apply {
            // Multimedia widget views are never kept for recycling
            setMaxRecycledViews(R.layout.hermes_multimedia_widget, 0)
        }

    /**
     * Built with no arguments; the scope keeps one instance per feed subcomponent.
     */
    @NewsfeedScope
    @Provides
    fun provideNewsfeedReferrerProvider(): NewsfeedReferrerProvider = NewsfeedReferrerProvider()

    /**
     * Hands out the fragment's own lifecycle, not its view lifecycle, to anything in this graph
     * that asks for a Lifecycle.
     */
    @Provides
    fun provideLifecycle(fragment: NewsfeedFragment) = fragment.lifecycle

    @Provides
    fun provideParcelableCollectionKeyConverter() = ParcelableCollectionKeyConverter()

    /**
     * Each request builds a new helper, with a new ParcelableCollectionKeyConverter from the
     * unscoped provider above.
     */
    @Provides
    fun provideNewsfeedThemeHelper(
        pageDetailsViewHelper: PageDetailsViewHelper,
        uiConfiguration: UiConfiguration,
        parcelableCollectionKeyConverter: ParcelableCollectionKeyConverter
    ) = NewsfeedThemeHelper(pageDetailsViewHelper, uiConfiguration, parcelableCollectionKeyConverter)

    /**
     * Each request builds a NewsfeedMapper with fresh mapper instances. The exception is
     * WeatherModelToWeatherItemMapper, which is passed as an existing value rather than
     * constructed here.
     */
    @Provides
    fun provideNewsfeedMapper(uiConfiguration: UiConfiguration) = NewsfeedMapper(
        ContentBoardAdItemModelToItemMapper(),
        MultimediaItemModelToItemMapper(),
        AdModelToAdItemMapper(),
        FeedAdModelToAdItemMapper(),
        BoxModelMapper(),
        WidgetModelMapper(),
        WeatherModelToWeatherItemMapper
    )

    /**
     * The factory ignores modelClass and always builds a NewsfeedViewModel from the captured
     * dependencies. Because of the unchecked cast, a request for an unrelated ViewModel class
     * fails with ClassCastException where the result is used, so the factory must only be asked
     * for NewsfeedViewModel. Each create call makes a new view model; reuse across configuration
     * changes comes from the ViewModelStore of the ViewModelProvider that calls it.
     */
    @Provides
    fun provideNewsfeedViewModelFactory(
        newsfeedController: NewsfeedController,
        authenticator: Authenticator,
        pageDetailsCreator: PageDetailsCreator,
        newsfeedMapper: NewsfeedMapper,
        featureResolver: FeatureResolver
    ): NewsfeedViewModelFactory = object : NewsfeedViewModelFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            NewsfeedViewModel(
                newsfeedController,
                authenticator,
                pageDetailsCreator,
                newsfeedMapper,
                featureResolver
            ) as T
    }

    /**
     * Unscoped, so each request wraps the shared referrer provider and the front page section
     * resolver in a new helper.
     */
    @Provides
    fun provideNewsfeedReferrerHelper(
        newsfeedReferrerProvider: NewsfeedReferrerProvider,
        frontPageSectionResolver: FrontPageSectionResolver
    ) = NewsFeedReferrerHelper(newsfeedReferrerProvider, frontPageSectionResolver)
}
