/*
 * Adds an id-jwt header to requests whose URL starts with irisUrl, using the token last passed to
 * updateToken. Other requests, or any request made while the token is null, go through unchanged.
 */
package com.oblera.publishing.hermes.interceptors

import com.oblera.publishing.hermes.auth.jwt.JwtTokenUpdateDelegate
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor used to set the id-jwt header in Iris request.
 */
internal class IdJwtInterceptor(
    private val irisUrl: String
) : Interceptor, JwtTokenUpdateDelegate {

    var idJwt: String? = null

    override fun updateToken(idJwt: String?) {
        this.idJwt = idJwt
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val irisRequest = chain.request().url.toString().startsWith(irisUrl)
        // Copied once so that the null check and the header both use the same token.
        val idJwt = this.idJwt

        return if (irisRequest && idJwt != null) {
            val irisRequestWithHeader = chain.request().newBuilder()
                .header(HEADER, idJwt)
                .build()
            chain.proceed(irisRequestWithHeader)
        } else {
            chain.proceed(chain.request())
        }
    }

    companion object {
        private const val HEADER = "id-jwt"
    }
}
