package com.oblera.publishing.hermes.playback.progress.persistance.remote.watchtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The signed-in user's watch time per video, kept by the video platform. */
interface WatchtimeApi {

    @POST("{source}/users/{userId}/videos/{videoId}")
    suspend fun pushWatchtime(
        @Path("source") watchtimeSource: String,
        @Path("userId") external_user_id: String,
        @Path("videoId") external_video_id: String,
        @Body requestBodyEntity: WatchtimeApiRequestBodyEntity,
    )

    @GET("{source}/users/{userId}/videos/{videoId}")
    suspend fun fetchWatchtime(
        @Path("source") watchtimeSource: String,
        @Path("userId") external_user_id: String,
        @Path("videoId") external_video_id: String,
    ): WatchtimeApiResponseEntity

    /** The watch time of several videos at once, as the related videos show whether each was watched. */
    @GET("{source}/users/{userId}/videos")
    suspend fun fetchWatchtime(
        @Path("source") watchtimeSource: String,
        @Path("userId") external_user_id: String,
        @Query("videoIds") external_video_ids: List<Long>,
    ): WatchtimeApiItemsEntity
}

/** Seconds watched, and when (seconds since the epoch). */
@Serializable
data class WatchtimeApiRequestBodyEntity(
    val duration: Long,
    val timestamp: Long,
)

/** A video's watch time: the position in seconds, and whether it was watched to the end. */
@Serializable
data class WatchtimeApiResponseEntity(
    @SerialName("videoId") val assetId: Long = 0,
    val time: Long,
    val isWatched: Boolean,
)
