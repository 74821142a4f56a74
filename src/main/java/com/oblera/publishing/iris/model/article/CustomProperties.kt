/*
 * Holds an article's custom properties as a Moshi JSON model; every field may be null except
 * isShowSymbols and comments, which default to false and the string "no" when the JSON omits them.
 */
package com.oblera.publishing.iris.model.article

import com.oblera.publishing.iris.model.article.custom.Entities
import com.oblera.publishing.iris.model.article.custom.ExtendedEntities
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomProperties (

    val isShowSymbols:Boolean = false,
    val id:String?,
    val sectionTree: SectionTree?,
    val tweetId:Long?,
    val videoId:String?,
    val thumbnailUrl:String?,
    val tipsaId:String?,
    val created:String?,
    val user:User?,
    val retweetCount:Int?,
    val favoriteCount:Int?,
    val entities:Entities?,
    val extendedEntities:ExtendedEntities?,
    val text:String?,
    val paywall:Any?,
    val comments:Any = "no"

)
