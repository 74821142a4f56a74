package com.oblera.publishing.hermes.live.api

import com.oblera.publishing.hermes.live.LiveEnvironment
import com.oblera.publishing.hermes.live.api.model.Live
import com.oblera.publishing.hermes.live.api.model.LiveMessage
import javax.inject.Qualifier
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The live blog API: a blog's entries newest first, one entry, and readers' messages. */
interface LiveApi {
    @GET
    suspend fun getLiveBlog(
        @Url url: String,
        @Query("limit") limit: Int,
        @Query("placement") placement: Int?,
        @Query("before") before: Int?,
    ): Live

    @GET("{publisher}/entries/{entryId}")
    suspend fun entry(
        @Path("publisher") publisher: String,
        @Path("entryId") entryId: Int,
        @Query("feedId") feedId: String,
    ): LiveMessage

    @Multipart
    @POST("liveblogs/{liveBlogId}/messages")
    suspend fun sendUserMessage(
        @Path("liveBlogId") liveBlogId: Int,
        @Part("userName") userName: String,
        @Part("message") userMessage: String?,
        @Part image: MultipartBody.Part?,
    )
}

/** A page of the live blog's entries from [environment]'s API: [limit] entries older than [before]. */
suspend fun LiveApi.liveBlog(
    publisherId: String,
    liveBlogId: Int,
    limit: Int,
    placement: Int?,
    before: Int? = null,
    environment: LiveEnvironment,
): Live = getLiveBlog("${environment.apiUrl}$publisherId/liveblogs/$liveBlogId", limit, placement, before)

/** Gives the live blog API's base URL. */
interface LiveApiUrlProvider {
    fun getLiveApiUrl(): String
}

/** The prefix of the event hub's topics. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EventHubTopicPrefix
