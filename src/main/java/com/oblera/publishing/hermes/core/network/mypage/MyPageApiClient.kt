/*
 * Retrofit contract for the token-exchange endpoint: one suspend POST sends the caller's
 * Authorization header and decodes the body into the nested response types below.
 */
package com.oblera.publishing.hermes.core.network.mypage

import retrofit2.http.Header
import retrofit2.http.POST

interface MyPageApiClient {

    @POST("api/token/exchange/pulse")
    suspend fun getPulseExchangeToken(@Header("Authorization") jweToken: String): MyPageApiResponse

    data class MyPageData(
        val message: String,
        val code: String,
    )

    data class MyPageApiResponse(
        val data: MyPageData,
    )

    companion object {
        const val BASE_URL = "https://bff.mypage.example/"
    }
}
