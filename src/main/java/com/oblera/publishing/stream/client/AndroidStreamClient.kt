/*
 * Wraps an OkHttpStreamClient as an Android StreamClient, with Kotlin delegation passing every
 * StreamClient call straight to it. The nested Builder takes a Context and a provider string, sets
 * up the underlying OkHttp builder with that provider and a fixed client label, and build()
 * returns the delegating client.
 */
package com.oblera.publishing.stream.client

import android.content.Context

public class AndroidStreamClient(okHttpStreamClient: OkHttpStreamClient) :
    StreamClient by okHttpStreamClient {

    public class Builder
    {
        private val baseBuilder: OkHttpStreamClient.Builder

        private val context: Context

        public constructor(
            context: Context,
            provider: String
        ) {
            this.context = context
            this.baseBuilder = createBaseBuilder(provider)
        }

        public fun build(): StreamClient {
            val okHttpStreamClient = baseBuilder.build()

            return AndroidStreamClient(okHttpStreamClient)
        }

        private fun createBaseBuilder(provider: String): OkHttpStreamClient.Builder {
            return OkHttpStreamClient.Builder(
                provider,
                "android-sdk-3.2.17"
            )
        }
    }
}
