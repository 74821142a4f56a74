package com.oblera.publishing.iris

import com.oblera.publishing.hermes.menu.model.MenuItem
import com.oblera.publishing.iris.model.article.components.VideoObject
import com.oblera.publishing.iris.model.follow.PopularTopics
import com.oblera.publishing.iris.model.page.Page
import com.oblera.publishing.iris.parameter.model.CollectionPagesQuery
import io.reactivex.Single
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The news API (Iris): pages of articles and collections, the menu, look-ups and videos. */
interface IrisApi {
    /** A page by its full URL, as IrisUrlFactory builds them. */
    @GET
    suspend fun page(@Url url: String): Page

    /** A collection page built from the query: tags, story, authors, blend, section or search. */
    @GET("v1/pages/collections")
    fun collections(@QueryMap query: CollectionPagesQuery): Single<Page>

    /** A named collection, such as a front page. */
    @GET("v1/pages/collections/{name}")
    fun collectionsByName(@Path("name", encoded = true) name: String, @QueryMap query: CollectionPagesQuery): Single<Page>

    @GET("v1/pages/sections/{id}")
    fun section(@Path("id", encoded = true) id: String, @Query("useFlexbox") useFlexbox: Boolean): Single<Page>

    /** What a web link stands for in the app: [LookUp.uri] to route, [LookUp.expandedUri] the full link. */
    @GET("v1/lookup")
    suspend fun url(@Query("url") url: String): LookUp

    @GET("v1/menu")
    suspend fun menu(): List<MenuItem>

    @GET("v1/topics/popular")
    suspend fun popularTopics(@Query("limit") limit: Int): PopularTopics

    @GET("v1/videos/{provider}/{id}")
    fun video(@Path("provider") provider: String, @Path("id") videoId: String): Single<VideoObject>

    @Serializable
    data class LookUp(val uri: String, val expandedUri: String? = null)
}
