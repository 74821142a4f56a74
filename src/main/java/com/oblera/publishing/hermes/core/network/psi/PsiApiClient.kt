package com.oblera.publishing.hermes.core.network.psi

import com.oblera.publishing.hermes.core.network.psi.model.PsiModel
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The app-info service that tells what the onboarding's privacy dialog shows.
 */
interface PsiApiClient {

    @GET("apps/{appId}")
    suspend fun psiRequest(@Path("appId") appId: String): PsiModel
}
