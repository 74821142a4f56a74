package com.oblera.publishing.stream.client

/**
 * What StreamUrlCreator needs to make a playable URL: accessLevel is the access the user has, null when unknown.
 */
data class VideoData(
    val id: Long,
    val isTokenSecured: Boolean,
    val provider: String,
    val streamUrl: String,
    val accessLevel: String?,
)
