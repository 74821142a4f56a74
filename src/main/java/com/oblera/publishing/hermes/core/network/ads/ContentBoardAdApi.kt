/*
 * Retrofit call fetching one content-board ad as a Single.
 */
package com.oblera.publishing.hermes.core.network.ads

import com.oblera.publishing.hermes.core.network.ads.model.ContentBoardAdResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ContentBoardAdApi {
    /**
     * Publication is passed encoded, so its slashes stay as path separators; an empty position
     * yields "<publication>/json".
     */
    @GET("{publication}{position}/json")
    fun advertisement(
        @Path(value = "publication", encoded = true) publication: String,
        @Path("position") position: String = ""
    ): Single<ContentBoardAdResponse>

    companion object {
        const val BASE_URL = "https://ads.example/"
    }
}
