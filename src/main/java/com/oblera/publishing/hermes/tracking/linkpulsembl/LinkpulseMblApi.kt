/*
 * Retrofit declarations for two GET endpoints that are resolved against BASE_URL, with short query
 * keys. Each returns an RxJava Completable, so a request is sent only when something subscribes to
 * it.
 */
package com.oblera.publishing.hermes.tracking.linkpulsembl

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Query

interface LinkpulseMblApi {
    @GET("p")
    fun logPage(
        @Query("i") customerId: String,
        @Query("p") pageUrl: String?,
        @Query("c") channel: String,
        @Query("t") pageType: String?,
        @Query("s") pageSection: String?,
        @Query("r") referrerUrl: String?,
        @Query("mt") title: String?,
        @Query("mp") trackedAt: String,
        @Query("_r") trackerId: String,
    ): Completable

    /**
     * Boolean session flags are sent as Int values, and the gap is sent as a Long.
     */
    @GET("mbl")
    fun logSession(
        @Query("i") customerId: String,
        @Query("p") pageUrl: String?,
        @Query("c") channel: String,
        @Query("u") userId: String,
        @Query("rt") gap: Long,
        @Query("ns") isNewSession: Int,
        @Query("lu") isLoggedIn: Int,
        @Query("as") isPaying: Int,
        @Query("_r") trackerId: String,
    ): Completable

    companion object {
        const val BASE_URL: String = "https://log.medietall.no/"
    }
}
