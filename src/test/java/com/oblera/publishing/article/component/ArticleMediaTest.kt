/*
 * Converts one stub article, a1004, for a logged-out reader with the app's own article converter,
 * then checks two of its media components. The ad test takes the single AdComponentState and
 * configures a BannerAdView from it through the app's keyword builders. It does this once for the
 * logged-out reader and once for a subscribed one, and compares the custom keywords. The embed
 * test takes the single EmbedComponentState, creates and binds its view holder through
 * UrlRenderer, and reads what Robolectric's WebView shadow recorded as loaded.
 */
package com.oblera.publishing.article.component

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import android.widget.FrameLayout
import android.webkit.WebView
import com.appnexus.opensdk.BannerAdView
import com.oblera.publishing.adapter.ItemViewHolder
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.article.component.url.EmbedBackgroundProvider
import com.oblera.publishing.article.stubArticle
import com.oblera.publishing.article.component.url.EmbedComponentState
import com.oblera.publishing.article.component.url.UrlComponentState
import com.oblera.publishing.article.component.url.UrlRenderer
import com.oblera.publishing.article.component.url.map.MapGestureHandler
import com.oblera.publishing.hermes.advertising.configuration.provider.AppNexusBannerAdConfigurationProvider
import com.oblera.publishing.hermes.advertising.di.AdsModule
import com.oblera.publishing.hermes.advertising.keywords.AboSubscriberKeywordsBuilder
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.HermesUser
import com.oblera.publishing.hermes.auth.UserSubscriptionStatus
import com.oblera.publishing.hermes.auth.WebAuthenticator
import com.oblera.publishing.hermes.auth.WebAuthStatus
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.hermes.feature.article.di.ArticleConverterModule
import com.oblera.publishing.hermes.pulse.store.ReferrerStore
import com.oblera.publishing.hermes.sa.config.SaConfiguration
import com.oblera.publishing.hermes.sa.ads.SaMediaAdConfiguration
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoTimeUiStateCreator
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoUiStateCreator
import com.oblera.publishing.hermes.playback.upcoming.MediaReminder
import com.oblera.publishing.hermes.advertising.video.placement.PauseAdPlacementProvider
import java.lang.reflect.Proxy
import com.oblera.publishing.hermes.sa.config.ads.SaSectionTranslator
import com.oblera.publishing.hermes.sa.di.SaAppModule
import com.oblera.publishing.hermes.ui.common.device.BasicInfoProvider
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration
import com.oblera.publishing.markup.MarkupProcessor
import com.oblera.pulse.tracker.PulseTracker
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import com.oblera.follow.FollowConfiguration
import com.oblera.follow.repository.FollowRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.ZonedDateTime
import java.util.Optional

/**
 * The media components of an Iris article: the stub's article converted by the app's article converter;
 * the banner request that its ad slot makes with the app's keyword builders, and its url embed drawn in
 * the embed's web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticleMediaTest {

    /**
     * The Robolectric application context; it is used for the converter's providers, the banner
     * views and the renderer's parent.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Logged out both in its current status and in its flow, so whichever one the converter or the
     * subscriber keyword builder reads, it sees a non-subscriber; clearSession does nothing.
     */
    private val loggedOut = object : Authenticator {
        override val authStatus: UserAuthStatus = UserAuthStatus.LoggedOut
        override fun observeAuthStatus() = flowOf<UserAuthStatus>(UserAuthStatus.LoggedOut)
        override fun clearSession() = Unit
    }

    /**
     * Prints published with toString and ignores time and now, so converted timestamps never
     * depend on the clock; the same instance fills both formatter slots.
     */
    private val formatter = object : TimestampFormatter {
        override fun format(published: ZonedDateTime, time: ZonedDateTime?, now: ZonedDateTime) = published.toString()
    }
    /**
     * Built through the same module function the app uses. Each unused() argument answers every
     * call with null, so these tests rely on conversion never needing a real answer from them.
     */
    private val converter = ArticleConverterModule.provideArticleConverter(
        context, loggedOut, MarkupProcessor.Builder(), BasicInfoProvider(context), TimestampFormattersConfiguration(formatter, formatter),
        SaConfiguration(context), unused(), PauseAdPlacementProvider.empty, unused(), SpotlightManager(emptySet()),
        SaMediaAdConfiguration(),
        UpcomingVideoUiStateCreator(UpcomingVideoTimeUiStateCreator(SaConfiguration(context)), MediaReminder(context, unused())), unused(),
        FollowRepository(context, "sa", "sdrn", loggedOut, unused(), unused(), FollowConfiguration("sa")), "sa",
    )

    /** A collaborator that these tests never reach. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Converts the article, checks that one slot with two variants is left, then builds the banner
     * request for each kind of reader.
     */
    @Test
    fun `an article's ad slot asks for its inventory code with the article's sections, tags and keywords`() {
        // filterIsInstance keeps only the ad components, in the order the converter produced them.
        val ads = runBlocking { converter.apply(stubArticle("a1004", loggedOut)) }.filterIsInstance<AdComponentState>()

        // The netboard is dropped; the article's own slot stays.
        val ad = ads.single()
        // The subtype and the inventory codes come from the stub article; the mobile variant is
        // first, and request below configures the banner with it.
        assertEquals("article", ad.subtype)
        assertEquals(listOf("sa-article-mobile", "sa-article-tablet"), ad.variants.map { it.invCode })

        // Local, so that both readers get a banner from the same slot and variant; only the
        // subscriber keyword builder depends on the reader, and the metadata and page-type
        // builders get empty Optionals.
        fun request(reader: Authenticator) = BannerAdView(context).also { banner ->
            val keywordsFactory = AdsModule.provideKeywordsFactory(
                setOf(AboSubscriberKeywordsBuilder(reader)),
                AdsModule.provideMetadataKeywordsBuilder(Optional.empty(), SaAppModule.provideSectionTranslator()),
                AdsModule.provideInventoryCodeKeywordsBuilder(),
                AdsModule.providePageTypeKeywordsBuilder(Optional.empty()),
            )
            // The banner is configured from the first variant and from the slot itself.
            AppNexusBannerAdConfigurationProvider(keywordsFactory).configureBannerAd(banner, ad.variants.first(), ad)
        }
        val banner = request(loggedOut)

        // The inventory code is the one of the variant handed to configureBannerAd.
        assertEquals("sa-article-mobile", banner.inventoryCode)
        // contains checks each pair on its own, so repeated keys such as the two sections and the
        // two tags can all be asserted; section values go through the same translator the builder
        // was given, so the test does not fix the translated text.
        listOf(
            "no-sno-slot" to "1",
            "aa-sch-page_type" to "article",
            "no-sno-news-section" to SaSectionTranslator.translate("culture"),
            "no-sno-news-section" to SaSectionTranslator.translate("music"),
            "no-sno-news-tag" to "music",
            "no-sno-news-tag" to "weather",
            "no-sno-news-story" to "winter-concert",
            "no-sno-abo" to "false",
        ).forEach { assertTrue("$it in ${banner.customKeywords}", banner.customKeywords.contains(it)) }

        // The ad server is told when the reader subscribes.
        val subscriber = UserAuthStatus.LoggedIn(
            HermesUser("Kari", "1", "u1", "kari@sa.example", UserSubscriptionStatus.Subscriber(listOf("sa")), null),
        )
        // Both the current status and the flow hold the subscriber, so the abo keyword turns true
        // whichever one the builder reads.
        val subscribed = request(object : Authenticator {
            override val authStatus: UserAuthStatus = subscriber
            override fun observeAuthStatus() = flowOf<UserAuthStatus>(subscriber)
            override fun clearSession() = Unit
        })
        assertTrue(subscribed.customKeywords.contains("no-sno-abo" to "true"))
    }

    /**
     * Renders the embed through UrlRenderer's own view holder and inspects the WebView's recorded
     * load instead of drawing it.
     */
    @Test
    fun `an article's map embed is loaded from its html in the embed's web view, with the map's own gestures`() {
        // single() fails if the converter yields no embed or more than one.
        val embed = runBlocking { converter.apply(stubArticle("a1004", loggedOut)) }.filterIsInstance<EmbedComponentState>().single()
        // The base URL comes from the stub article, and the web view must be loaded with that same
        // URL below.
        assertEquals("https://maps.news.example/map/cathedral/embed", embed.baseUrl)

        // Every listener and collaborator is a no-op except the user agent provider, which appends
        // " SA" to the default agent so the last assertion can tell whether the renderer applied
        // it.
        val renderer = UrlRenderer(
            navigationClickListener = { _, _ -> },
            userAgentProvider = object : com.oblera.publishing.hermes.core.network.UserAgentProvider {
                override fun getWebUserAgent(defaultUserAgent: String) = "$defaultUserAgent SA"
            },
            webAuthenticator = object : WebAuthenticator {
                override val webAuthStatusFlow = flowOf<WebAuthStatus>(WebAuthStatus.NotAuthenticated)
                override val webAuthStatus: WebAuthStatus = WebAuthStatus.NotAuthenticated
                // The block runs at once, as it would for a reader with no web session.
                override suspend fun withAuthenticatedUrl(url: String, block: () -> Unit) = block()
            },
            embedBackgroundProvider = EmbedBackgroundProvider(),
            mapGestureHandler = MapGestureHandler(),
            webConsentsPreloader = object : com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader {
                override fun injectOnPageStarted(view: WebView, url: String?) = Unit
            },
            referrerStore = ReferrerStore(emptyList()),
            sdkPulseTracker = object : PulseTracker {
                override fun track(event: com.google.gson.JsonObject) = Unit
            },
        )
        // The holder's view is created against this parent.
        val parent = FrameLayout(context)
        // Generics are erased, so the cast checks only for ItemViewHolder; bind then takes the
        // embed as a UrlComponentState.
        @Suppress("UNCHECKED_CAST")
        val holder = renderer.onCreateViewHolder(parent, renderer.getItemViewType(embed, 0), listOf(embed)) as ItemViewHolder<UrlComponentState>
        holder.bind(embed)

        val webView = holder.itemView.findViewById<WebView>(com.oblera.publishing.article.R.id.webView)
        // Robolectric's WebView shadow keeps the last loadDataWithBaseURL call, so the test reads
        // the HTML and base URL passed to it.
        val loaded = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals("https://maps.news.example/map/cathedral/embed", loaded.baseUrl)
        // The message argument prints the loaded HTML if the marker is missing.
        assertTrue(loaded.data, loaded.data.contains("<div class=\"map\">Cathedral square</div>"))
        // endsWith shows that the renderer's provider was given the default agent and its result
        // was set on the web view.
        assertTrue(webView.settings.userAgentString.endsWith(" SA"))
    }
}
