/*
 * Holds a user's names, image URLs and title as nullable strings, read and written through Moshi.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val fullName: String?,
    val userName: String?,
    val profileImageUrl: String?,
    val avatarUrl: String?,
    val title: String?
)
