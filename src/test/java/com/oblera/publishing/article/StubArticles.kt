/*
 * Builds an article the way the app does, but served by the local stub server. An OkHttp client
 * sends every request to the stub, Retrofit with the app's Moshi builds the Iris API on that
 * client, and the app's page transformer turns the fetched page into a HermesArticle. The stub is
 * started for this one call and closed by use, so the whole fetch and conversion must finish
 * inside that block.
 */
package com.oblera.publishing.article

import com.oblera.publishing.featureresolver.HermesRenderAsWebResolver
import com.oblera.publishing.featureresolver.SupportedFeaturesProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.transformer.PageToDomainArticleTransformer
import com.oblera.publishing.hermes.core.network.di.NetworkModule
import com.oblera.publishing.hermes.core.paywall.AboPaywallController
import com.oblera.publishing.hermes.core.paywall.PaywallCreator
import com.oblera.publishing.hermes.core.paywall.counter.MeteredArticleCounter
import com.oblera.publishing.hermes.core.repository.mappers.IrisTeaserObjectToItemModel
import com.oblera.publishing.iris.IrisApi
import com.oblera.stubs.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The stub's article [id], as the article repository reads it for [reader], who has read none of the metered articles. */
internal fun stubArticle(id: String, reader: Authenticator): HermesArticle = StubServer.startAll().use { stub ->
    val stubUrl = stub.url.toHttpUrl()
    // Only scheme, host and port are rewritten; path and query stay, so a call for
    // news.example/irisx/v1/pages/articles/a1004 reaches the stub at that same path, and the
    // original host travels along in X-Stub-Host.
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val original = chain.request()
        val url = original.url.newBuilder().scheme(stubUrl.scheme).host(stubUrl.host).port(stubUrl.port).build()
        chain.proceed(original.newBuilder().url(url).header("X-Stub-Host", original.url.host).build())
    }.build()
    // page is handed an absolute URL below, and the interceptor redirects every call anyway.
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
        PaywallCreator(AboPaywallController(reader, counter)),
    )
    // runBlocking keeps the suspend conversion inside use, so the stub is still running while the
    // page is fetched.
    runBlocking { transformer.convert(irisApi.page("https://news.example/irisx/v1/pages/articles/$id"), null) }
}
