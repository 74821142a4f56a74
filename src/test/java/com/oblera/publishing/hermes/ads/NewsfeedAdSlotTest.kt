/*
 * Builds one ad slot the way a section feed does. An AdPlacement is wrapped in a PlacementAdModel
 * and mapped by the newsfeed fragment module's mapper into an AdComponentState. An AdItemResolver
 * then creates and binds it, wired with a banner configuration provider, an ad-view cache and a
 * cogwheel click listener. The first test reads the configured BannerAdView back from the cache
 * and sees the slot hidden, since no ad fills it. The second marks two slots as showing, presses
 * hide in one slot's cogwheel dialog and checks that only that slot collapses.
 */
package com.oblera.publishing.hermes.ads

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.appnexus.opensdk.BannerAdView
import com.oblera.native_ads.FlexNativeAdFactory
import com.oblera.native_ads.FlexTemplatesRepository
import com.oblera.native_ads.storage.NativeAdTemplatesInternalStorage
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.article.component.ad.BannerAdViewHolder
import com.oblera.publishing.article.typography.BaseTextStyle
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.flexboxer.Flexboxer
import com.oblera.publishing.hermes.R
import com.oblera.publishing.common.Locales
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.hermes.advertising.configuration.provider.AppNexusBannerAdConfigurationProvider
import com.oblera.publishing.hermes.advertising.keywords.PageType
import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory
import com.oblera.publishing.hermes.advertising.model.AdPageMetadata
import com.oblera.publishing.hermes.cogwheel.AdHidingsStream
import com.oblera.publishing.hermes.cogwheel.CogwheelDialogFragment
import com.oblera.publishing.hermes.cogwheel.CogwheelDialogLinksFactory
import com.oblera.publishing.hermes.cogwheel.FragmentCogwheelClickListener
import com.oblera.publishing.hermes.cogwheel.di.CogwheelDialogModule
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.configuration.Country
import com.oblera.publishing.hermes.core.newsfeed.AdPlacement
import com.oblera.publishing.hermes.core.repository.model.PlacementAdModel
import com.oblera.publishing.hermes.databinding.FragmentCogwheelDialogBinding
import com.oblera.publishing.hermes.di.android.newsfeed.NewsfeedFragmentModule
import com.oblera.publishing.hermes.ui.common.device.BasicInfoProvider
import com.oblera.publishing.iris.model.flexbox.Box
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An ad placement of a section's feed, as the newsfeed fragment's module maps and resolves it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NewsfeedAdSlotTest.CogwheelApp::class)
class NewsfeedAdSlotTest {

    /** Injects the cogwheel dialog as its subcomponent does, with the one stream of hide requests. */
    class CogwheelApp : android.app.Application(), HasAndroidInjector {
        /**
         * The resolver below takes this same instance as adHidingRequests, so a hide pressed in
         * the dialog reaches the slots it bound.
         */
        val adHidingsStream = AdHidingsStream()

        /**
         * Anything injected through the application must be the cogwheel dialog, or the cast fails
         * the test.
         */
        override fun androidInjector() = AndroidInjector<Any> { dialog ->
            dialog as CogwheelDialogFragment
            dialog.locale = Locales.NORWAY
            dialog.companyName = "SA"
            dialog.cogwheelDialogLinksFactory = CogwheelDialogLinksFactory(Country.NORWAY)
            // The router must not be called on the hide path; any call throws.
            dialog.router = unusedBy()
            // The hider is built for this dialog over the shared stream.
            dialog.adHider = CogwheelDialogModule.provideAdHider(dialog, adHidingsStream)
        }
    }

    private val context = ApplicationProvider.getApplicationContext<CogwheelApp>()
    /**
     * The cogwheel dialog is shown through this activity's fragment manager, where the second test
     * finds it.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * createUnsafe skips the main-thread checks, and the state is forced to RESUMED for the
     * resolver and the cache; the owner throws if it is ever asked for its lifecycle.
     */
    private val lifecycle = LifecycleRegistry.createUnsafe(object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
    }).apply { currentState = Lifecycle.State.RESUMED }
    /**
     * This only fills the native ad factory's constructor and throws if anything asks it to draw.
     */
    private val notUsedForBanners = object : Flexboxer {
        override fun <T : Box> process(
            context: Context, input: T, ignoreUnknown: Boolean, isNightMode: Boolean,
            metadata: Map<String, Any?>, onClick: (Box, com.oblera.publishing.iris.model.flexbox.TapAction, String) -> Unit,
        ): View = throw AssertionError("banners are not flexbox natives")
    }
    /**
     * The resolver keeps banner views here, and the first test reads one back by the item's id.
     */
    private val cache = AdViewCacheContainer(lifecycle)

    /**
     * Any call on the returned proxy fails with the method's name.
     */
    private inline fun <reified T> unused(): T = unusedBy()
    private val resolver = AdItemResolver(
        lifecycle = lifecycle,
        typography = Typography(mapOf(TextStyleName.ARTICLE_AD_LABEL to BaseTextStyle(textSize = 12f, color = Color.GRAY))),
        cogwheelClickListener = FragmentCogwheelClickListener(activity.supportFragmentManager),
        adHidingRequests = context.adHidingsStream,
        infoProvider = BasicInfoProvider(context),
        adViewCacheContainer = cache,
        flexNativeAdFactory = FlexNativeAdFactory(
            context, notUsedForBanners, null, Json,
            FlexTemplatesRepository(NativeAdTemplatesInternalStorage(context, Dispatchers.Unconfined)), false,
        ),
        adConfigurationProvider = AppNexusBannerAdConfigurationProvider(object : KeywordsFactory {
            // The factory adds no keywords, so the pagetype pair that the first test finds does
            // not come from here.
            override fun create(inventoryCode: String, pageType: PageType, metadata: AdPageMetadata?) = emptyList<Pair<String, String>>()
        }),
        router = unused(),
        currentNativeFrontpageFragment = null,
    )

    private fun adSlot(invCode: String): AdComponentState {
        val placement = PlacementAdModel(adPlacement = AdPlacement(2, invCode, "banner", false), requires = emptyList(), fallbackFor = emptyList())
        // The mapper's dependency throws on any call, so mapping an ad placement must not use it.
        val mapper = NewsfeedFragmentModule.provideNewsfeedMapper(unused())
        // The cast fails the test if the mapper turns the placement into any other item type.
        return mapper.toItem(Element.create(placement.id, placement)) as AdComponentState
    }

    /**
     * Creates the holder with the resolver's view type for the item and binds it; after that the
     * cache holds the item's banner.
     */
    private fun bind(item: AdComponentState): BannerAdViewHolder {
        val parent = FrameLayout(context)
        // A null view type would mean the resolver does not claim the item; !! turns that into an
        // immediate failure.
        val viewType = resolver.getItemViewType(item, 3)!!
        val holder = resolver.onCreateViewHolder(parent, viewType, listOf(item)) as BannerAdViewHolder
        holder.bind(item)
        return holder
    }

    @Test
    fun `an ad placement becomes a banner slot that asks for its inventory code and collapses when no ad fills it`() {
        val item = adSlot("sa_app_front_1")
        val holder = bind(item)

        // The cache is keyed by the item's id as a string.
        val banner = cache.getBannerAdView(item.id.toString())!!
        assertEquals("sa_app_front_1", banner.inventoryCode)
        assertEquals(listOf(com.appnexus.opensdk.AdSize(320, 250)), banner.adSizes)
        assertTrue(banner.customKeywords.contains("pagetype" to "newsfeed"))
        // No ad fills the slot, so its state is Hidden and its web item view is gone.
        assertEquals(AdComponentState.AdState.Hidden, item.currentState)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.webItemView).visibility)
    }

    @Test
    fun `hiding an ad from its cogwheel removes that slot and leaves the feed's other ads`() {
        val item = adSlot("sa_app_front_2")
        val other = adSlot("sa_app_front_3")
        val holder = bind(item)
        val otherHolder = bind(other)
        // Both slots are marked as showing an ad, so any collapse seen later comes from the hide.
        listOf(item to holder, other to otherHolder).forEach { (slot, slotHolder) ->
            slot.currentState = AdComponentState.AdState.AdView(BannerAdView(context))
            slotHolder.itemView.findViewById<View>(R.id.webItemView).visibility = View.VISIBLE
        }

        // The click shows the dialog; idling the main looper runs the pending fragment
        // transaction, so the dialog and its view exist.
        holder.cogwheel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single() as CogwheelDialogFragment
        // Binds the dialog's existing view to reach its hide button.
        FragmentCogwheelDialogBinding.bind(dialog.requireView()).cogwheelHideButton.performClick()
        // Idles again so that any work posted by the hide runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AdComponentState.AdState.Hidden, item.currentState)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.webItemView).visibility)
        // The other slot, bound through the same resolver and stream, keeps its ad.
        assertEquals(View.VISIBLE, otherHolder.itemView.findViewById<View>(R.id.webItemView).visibility)
    }
}

/** A dependency that the tested path never calls. */
private inline fun <reified T> unusedBy(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> throw AssertionError(method.name) } as T
