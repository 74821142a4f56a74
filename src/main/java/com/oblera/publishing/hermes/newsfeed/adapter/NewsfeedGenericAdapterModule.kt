/*
 * Builds the newsfeed's list adapter through Dagger. Item resolvers are gathered into one list, a
 * box resolver is appended, and the result goes to a GenericAdapter bound to a lifecycle. The ad
 * resolver receives a native-ad factory that is also built here, from a themed flexboxer, the
 * activity context, JSON, stored templates and the dark-mode setting. The newsfeed fragment
 * supplies its lifecycle and its context, and, through a cast, the current-frontpage role, so
 * these provisions need the fragment to be attached and to be that type.
 */
package com.oblera.publishing.hermes.newsfeed.adapter

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.oblera.native_ads.FlexNativeAdFactory
import com.oblera.native_ads.FlexTemplatesRepository
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.adapter.MalformedItemItemResolver
import com.oblera.publishing.flexboxer.Flexboxer
import com.oblera.publishing.flexboxer.litho.spec.web.WebViewFlexCacheContainer
import com.oblera.publishing.hermes.ads.AdItemResolver
import com.oblera.publishing.hermes.advertising.AdHidingRequests
import com.oblera.publishing.hermes.advertising.CogwheelClickListener
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.di.android.adapter.flexbox.ThemedFlexboxer
import com.oblera.publishing.hermes.flexbox.BoxItemResolver
import com.oblera.publishing.hermes.location.permissions.location.permission.LocationPermissionRequest
import com.oblera.publishing.hermes.newsfeed.view.NewsfeedFragment
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.ui.common.di.adapter.PageTheme
import com.oblera.publishing.hermes.ui.common.fragment.CurrentNativeFrontpageFragment
import com.oblera.publishing.library_common_dagger.ActivityContext
import com.oblera.publishing.library_common_dagger.AppSpecificResolvers
import com.oblera.publishing.weather.view.WeatherItemResolver
import com.oblera.publishing.weather.viewmodel.WeatherWidgetViewModel
import dagger.Module
import dagger.Provides
import java.util.Optional
import kotlinx.serialization.json.Json

@Module
internal object NewsfeedGenericAdapterModule {

    /**
     * The list order follows the add calls: the malformed-item resolver first, then ads, then
     * weather, then any app-specific resolvers in their own order.
     */
    @Provides
    fun provideItemResolvers(
        fragment: NewsfeedFragment,
        @AppSpecificResolvers
        appSpecificResolvers: Optional<List<@JvmSuppressWildcards ItemResolver>>,
        typography: Typography,
        cogwheelClickListener: CogwheelClickListener,
        adHidingRequests: AdHidingRequests,
        infoProvider: HermesInfoProvider,
        adViewCacheContainer: AdViewCacheContainer,
        weatherWidgetViewmodel: WeatherWidgetViewModel,
        flexNativeAdFactory: FlexNativeAdFactory,
        adConfigurationProvider: AdConfigurationProvider,
        locationPermissionRequest: LocationPermissionRequest,
        router: Router,
    ): List<ItemResolver> {
        return buildList<ItemResolver> {
            // This resolver takes no dependencies, so it is created fresh for every list that is
            // provided.
            add(MalformedItemItemResolver())

            // The final argument casts the fragment; if the injected NewsfeedFragment is not also
            // a CurrentNativeFrontpageFragment, the cast throws ClassCastException and no resolver
            // list is produced.
            add(
                AdItemResolver(
                    fragment.lifecycle,
                    typography,
                    cogwheelClickListener,
                    adHidingRequests,
                    infoProvider,
                    adViewCacheContainer,
                    flexNativeAdFactory,
                    adConfigurationProvider,
                    router,
                    fragment as CurrentNativeFrontpageFragment,
                ),
            )
            // Weather items get the widget view model and the location-permission request, so that
            // resolver can trigger a permission prompt.
            add(WeatherItemResolver(weatherWidgetViewmodel, locationPermissionRequest))
            // When no app-specific resolvers are bound, the Optional is empty and the list holds
            // just the three fixed resolvers.
            if (appSpecificResolvers.isPresent) addAll(appSpecificResolvers.get())
        }
    }

    /**
     * The page theme is passed in its string form, or null when the page has no theme; dark mode
     * follows the UI configuration flag rather than the current system setting.
     */
    @Provides
    fun providesFlexNativeFactory(
        @ThemedFlexboxer flexboxer: Flexboxer,
        @ActivityContext context: Context,
        json: Json,
        store: FlexTemplatesRepository,
        pageTheme: PageTheme,
        uiConfiguration: UiConfiguration,
    ): FlexNativeAdFactory {
        return FlexNativeAdFactory(
            context = context,
            flexboxer = flexboxer,
            theme = pageTheme.theme?.toString(),
            json = json,
            flexTemplates = store,
            darkModeEnabled = uiConfiguration.isDarkModeSupportEnabled,
        )
    }

    @Provides
    fun provideGenericAdapter(
        lifecycle: Lifecycle,
        itemResolvers: List<@JvmSuppressWildcards ItemResolver>,
        boxItemResolver: BoxItemResolver,
    ): GenericAdapter {
        // The box resolver goes after all injected resolvers, so it is always last; the plus
        // operator builds a new list and leaves the injected one unchanged.
        return GenericAdapter(itemResolvers + listOf(boxItemResolver), lifecycle)
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so this must
     * only be resolved while it is attached.
     */
    @Provides
    fun provideContext(newsfeedFragment: NewsfeedFragment) = newsfeedFragment.requireContext()

    /**
     * The web-view cache gets the fragment's lifecycle, so its lifetime is tied to the fragment.
     */
    @Provides
    fun provideWebViewCacheContainer(fragment: NewsfeedFragment) =
        WebViewFlexCacheContainer(fragment.lifecycle)
}
