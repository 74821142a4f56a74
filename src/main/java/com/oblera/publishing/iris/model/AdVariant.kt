/*
 * One ad size variant of a placement, readable by both Moshi and kotlinx.
 */
package com.oblera.publishing.iris.model

import com.oblera.publishing.iris.model.deserialization.PageKeywordsMap
import com.oblera.publishing.iris.model.serializer.KeywordsSerializer
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * The two decoders read keywords through separate paths: Moshi through the PageKeywordsMap
 * qualifier's adapter, kotlinx through KeywordsSerializer. alias has no default, so by default
 * kotlinx needs its key present even when the value is null.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class AdVariant(
    val alias: String?,
    val invCode: String,
    val probableWidth: Int,
    val probableHeight: Int,
    val minDisplayWidth: Int,
    val deviceType: String? = null,
    val sizes: List<List<Int>> = emptyList(),
    val allowedFormats: List<String> = emptyList(),
    @PageKeywordsMap
    @Serializable(with = KeywordsSerializer::class)
    val keywords: Map<String, List<String>> = emptyMap(),
)
