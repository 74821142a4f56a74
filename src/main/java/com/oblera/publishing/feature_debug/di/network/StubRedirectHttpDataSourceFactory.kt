package com.oblera.publishing.feature_debug.di.network

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource

/**
 * The stub redirect for media3's HTTP data sources (downloads), which don't go through the app's
 * OkHttp clients: each request goes to [stubUrl]'s scheme, host and port, keeping path and query,
 * and names the host it was meant for in [VariantInterceptorModule.STUB_HOST_HEADER].
 */
internal class StubRedirectHttpDataSourceFactory(
    private val factory: HttpDataSource.Factory,
    private val stubUrl: Uri,
) : HttpDataSource.Factory {

    override fun createDataSource(): HttpDataSource {
        val source = factory.createDataSource()
        return object : HttpDataSource by source {
            override fun open(dataSpec: DataSpec): Long {
                val uri = dataSpec.uri
                return source.open(
                    dataSpec.buildUpon()
                        .setUri(uri.buildUpon().scheme(stubUrl.scheme).encodedAuthority(stubUrl.encodedAuthority).build())
                        .setHttpRequestHeaders(dataSpec.httpRequestHeaders + (VariantInterceptorModule.STUB_HOST_HEADER to uri.host.orEmpty()))
                        .build()
                )
            }
        }
    }

    override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory =
        apply { factory.setDefaultRequestProperties(defaultRequestProperties) }
}
