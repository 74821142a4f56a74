package com.oblera.publishing.stream.client.endpoint

import com.oblera.publishing.stream.client.model.related.Sections
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Related videos from the video back end for front ends, grouped in sections.
 */
interface RelatedBffApi {

    @GET("{provider}/related/{id}")
    suspend fun related(
        @Path("provider") provider: String,
        @Path("id") videoId: Long,
    ): Sections
}
