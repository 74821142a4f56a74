/*
 * Author details for bylines, readable by Moshi and kotlinx.
 */
package com.oblera.publishing.iris.model

import com.oblera.publishing.iris.model.article.Contact
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Nullable fields without defaults are filled with null by Moshi when missing, but kotlinx by
 * default requires their keys.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Author(
    val id: String?,
    val title: String?,
    val contacts: List<Contact> = emptyList(),
    val description: String?,
    val image: String?,
    val imageAsset: ImageAsset?,
)
