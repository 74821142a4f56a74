package com.oblera.publishing.hermes.auth

/**
 * Hands out a Retrofit API whose requests carry the signed-in user's credentials.
 */
interface UserAuthenticableApiProvider<T> {
    suspend fun getApi(): T

    /** Builds a provider for [apiClass] served from [baseUrl]. */
    interface Factory {
        fun <T> createProvider(apiClass: Class<T>, baseUrl: String): UserAuthenticableApiProvider<T>
    }
}
