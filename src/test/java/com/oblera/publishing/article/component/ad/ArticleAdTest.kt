package com.oblera.publishing.article.component.ad

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.appnexus.opensdk.BannerAdView
import com.oblera.publishing.featureresolver.HermesRenderAsWebResolver
import com.oblera.publishing.featureresolver.SupportedFeaturesProvider
import com.oblera.publishing.hermes.advertising.configuration.provider.AppNexusBannerAdConfigurationProvider
import com.oblera.publishing.hermes.advertising.di.AdsModule
import com.oblera.publishing.hermes.advertising.keywords.AboSubscriberKeywordsBuilder
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.transformer.PageToDomainArticleTransformer
import com.oblera.publishing.hermes.core.network.di.NetworkModule
import com.oblera.publishing.hermes.core.paywall.AboPaywallController
import com.oblera.publishing.hermes.core.paywall.PaywallCreator
import com.oblera.publishing.hermes.core.paywall.counter.MeteredArticleCounter
import com.oblera.publishing.hermes.core.repository.mappers.IrisTeaserObjectToItemModel
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.hermes.feature.article.di.ArticleConverterModule
import com.oblera.publishing.hermes.sa.config.ads.SaSectionTranslator
import com.oblera.publishing.hermes.sa.di.SaAppModule
import com.oblera.publishing.hermes.ui.common.device.BasicInfoProvider
import com.oblera.publishing.hermes.ui.common.timestamp.TimestampFormattersConfiguration
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.markup.MarkupProcessor
import com.oblera.stubs.StubServer
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.time.ZonedDateTime
import java.util.Optional

/**
 * The ads of an Iris article: the stub's article converted by the app's article converter, and the
 * banner request that the article's ad slot makes with the app's keyword builders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticleAdTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val loggedOut = object : Authenticator {
        override val authStatus: UserAuthStatus = UserAuthStatus.LoggedOut
        override fun observeAuthStatus() = flowOf<UserAuthStatus>(UserAuthStatus.LoggedOut)
        override fun clearSession() = Unit
    }

    /** The stub's article, as the article repository reads it. */
    private fun stubArticle(id: String): HermesArticle = StubServer.startAll().use { stub ->
        val stubUrl = stub.url.toHttpUrl()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val original = chain.request()
            val url = original.url.newBuilder().scheme(stubUrl.scheme).host(stubUrl.host).port(stubUrl.port).build()
            chain.proceed(original.newBuilder().url(url).header("X-Stub-Host", original.url.host).build())
        }.build()
        val irisApi = Retrofit.Builder().baseUrl("https://news.example/irisx/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(NetworkModule.provideMoshi()))
            .build().create(IrisApi::class.java)
        val counter = object : MeteredArticleCounter {
            override fun remainingArticles() = 5
            override fun maxNumberOfArticles() = 5
        }
        val transformer = PageToDomainArticleTransformer(
            IrisTeaserObjectToItemModel, false, emptyMap(),
            HermesRenderAsWebResolver(SupportedFeaturesProvider(emptyList(), null)),
            PaywallCreator(AboPaywallController(loggedOut, counter)),
        )
        runBlocking { transformer.convert(irisApi.page("https://news.example/irisx/v1/pages/articles/$id"), null) }
    }

    @Test
    fun `an article's ad slot asks for its inventory code with the article's sections, tags and keywords`() {
        val formatter = object : TimestampFormatter {
            override fun format(published: ZonedDateTime, time: ZonedDateTime?, now: ZonedDateTime) = published.toString()
        }
        val timestamps = TimestampFormattersConfiguration(formatter, formatter)
        val converter = ArticleConverterModule.provideArticleConverter(
            context, loggedOut, MarkupProcessor.Builder(), BasicInfoProvider(context), timestamps,
        )
        val ads = runBlocking { converter.apply(stubArticle("a1004")) }.filterIsInstance<AdComponentState>()

        // The netboard is dropped; the article's own slot stays.
        val ad = ads.single()
        assertEquals("article", ad.subtype)
        assertEquals(listOf("sa-article-mobile", "sa-article-tablet"), ad.variants.map { it.invCode })

        val keywordsFactory = AdsModule.provideKeywordsFactory(
            setOf(AboSubscriberKeywordsBuilder(loggedOut)),
            AdsModule.provideMetadataKeywordsBuilder(Optional.empty(), SaAppModule.provideSectionTranslator()),
            AdsModule.provideInventoryCodeKeywordsBuilder(),
            AdsModule.providePageTypeKeywordsBuilder(Optional.empty()),
        )
        val banner = BannerAdView(context)
        AppNexusBannerAdConfigurationProvider(keywordsFactory).configureBannerAd(banner, ad.variants.first(), ad)

        assertEquals("sa-article-mobile", banner.inventoryCode)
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
    }
}
