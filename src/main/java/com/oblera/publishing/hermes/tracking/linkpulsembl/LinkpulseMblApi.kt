package com.oblera.publishing.hermes.tracking.linkpulsembl

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Query

interface LinkpulseMblApi {
    /**
     * Both paths are relative to BASE_URL. The returned Completable sends nothing until it is
     * subscribed.
     */
    @GET("p")
    fun logPage(
        @Query("i") identifier: String,
        @Query("p") pageUrl: String,
        @Query("c") channel: String,
        @Query("t") pageType: String,
        @Query("s") pageSection: String,
        @Query("r") referrerUrl: String,
        @Query("mt") title: String,
        @Query("mp") publishedTime: String,
        @Query("_r") randomIdentifier: String,
    ): Completable

    @GET("mbl")
    fun logSession(
        @Query("i") identifier: String,
        @Query("p") pageUrl: String,
        @Query("c") channel: String,
        @Query("u") userId: String,
        @Query("rt") timeBetweenSessionNs: Long,
        @Query("ns") newSession: Int,
        @Query("lu") loggedIn: Int,
        @Query("as") activeSubscription: Int,
        @Query("_r") randomIdentifier: String,
    ): Completable

    companion object {
        /**
         * Retrofit needs the trailing slash so that "p" and "mbl" resolve under this host.
         */
        const val BASE_URL: String = "https://log.medietall.no/"
    }
}
