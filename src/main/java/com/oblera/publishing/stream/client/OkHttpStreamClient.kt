/*
 * Builds the Stream API endpoints from one Retrofit instance. The Builder fixes the device zone,
 * sets Moshi for bodies and a string converter for query values, and gives OkHttp an interceptor
 * that adds appName and, when a stub URL is set, redirects to it. The endpoint proxies are created
 * once, when the client is constructed.
 */
package com.oblera.publishing.stream.client

import com.oblera.publishing.stream.client.endpoint.AssetsApi
import com.oblera.publishing.stream.client.endpoint.CategoriesApi
import com.oblera.publishing.stream.client.endpoint.PlaylistApi
import com.oblera.publishing.stream.client.endpoint.RelatedApi
import com.oblera.publishing.stream.client.endpoint.SeasonsApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The Stream API client of one provider over OkHttp and Retrofit. Every request carries the client id as
 * `appName`; times in answers are epoch seconds, read in the device's zone.
 */
class OkHttpStreamClient private constructor(retrofit: Retrofit) : StreamClient {

    override val assetsApi: AssetsApi = retrofit.create(AssetsApi::class.java)
    override val categoriesApi: CategoriesApi = retrofit.create(CategoriesApi::class.java)
    override val playlistApi: PlaylistApi = retrofit.create(PlaylistApi::class.java)
    override val relatedApi: RelatedApi = retrofit.create(RelatedApi::class.java)
    override val seasonsApi: SeasonsApi = retrofit.create(SeasonsApi::class.java)

    /**
     * The only way to make a client, since the constructor is private.
     */
    class Builder(private val provider: String, private val clientId: String) {

        // Read when the Builder is made. The body adapter and the query converter both use it, so
        // times go out and come back in the same zone.
        private val timezone: ZoneId = ZoneId.systemDefault()

        fun build(): OkHttpStreamClient {
            // Moshi asks adapters in the order they were added, so the seconds adapter wins over
            // the reflective Kotlin one for the types it handles.
            val moshi = Moshi.Builder()
                .add(SecondsDateTimeAdapter(timezone))
                .add(KotlinJsonAdapterFactory())
                .build()
            // The base URL ends with the provider and a slash. Relative endpoint paths land under
            // it, while paths starting with "/" replace the whole path, which is how a call names
            // another provider.
            val retrofit = Retrofit.Builder()
                .baseUrl("$API_URL$provider/")
                .client(okHttpClient())
                .addConverterFactory(QueryValueConverterFactory(timezone))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            return OkHttpStreamClient(retrofit)
        }

        private fun okHttpClient(): OkHttpClient {
            // Read on each build. A set but malformed value makes toHttpUrl throw, so build fails.
            val stubUrl = System.getProperty(STUB_URL_PROPERTY)?.toHttpUrl()
            return OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request()
                    // addQueryParameter appends, so a request that already has appName would carry
                    // it twice.
                    val url = request.url.newBuilder().addQueryParameter("appName", clientId)
                    val builder = request.newBuilder()
                    // On the stub server the request keeps its path and names its host in X-Stub-Host.
                    if (stubUrl != null) {
                        // Only the scheme, host and port come from the stub URL, and its path is
                        // ignored. Example: a request to host h on port 443, with a stub on
                        // localhost port 8080, goes to localhost:8080 with the same path and
                        // query.
                        url.scheme(stubUrl.scheme).host(stubUrl.host).port(stubUrl.port)
                        builder.header("X-Stub-Host", request.url.host)
                    }
                    // The rebuilt URL must be set on the builder, which otherwise keeps the
                    // original one.
                    chain.proceed(builder.url(url.build()).build())
                }
                .build()
        }
    }

    /** Query values: times as epoch seconds, the rest (params, filters, sorts) as their toString(). */
    private class QueryValueConverterFactory(private val timezone: ZoneId) : Converter.Factory() {
        override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String> =
            Converter<Any, String> { value ->
                if (value is LocalDateTime) value.atZone(timezone).toEpochSecond().toString() else value.toString()
            }
    }

    private companion object {
        /**
         * Must end with "/" because the provider is appended directly.
         */
        const val API_URL = "https://svp.stream.oblera.media/api/v1/"
        const val STUB_URL_PROPERTY = "hermes.stub.url"
    }
}
