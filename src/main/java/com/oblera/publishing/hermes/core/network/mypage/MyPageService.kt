/*
 * Sends the token as a Bearer header and returns only the response code.
 */
package com.oblera.publishing.hermes.core.network.mypage

class MyPageService(private val apiClient: MyPageApiClient) {
    suspend fun getPulseExchangeToken(jweToken: String): String {
        return apiClient.getPulseExchangeToken("Bearer $jweToken").data.code
    }
}
