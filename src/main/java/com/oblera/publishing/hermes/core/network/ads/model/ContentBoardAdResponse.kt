/*
 * Holds one ad from ContentBoardAdApi; name, publication and version must be present, while every
 * other field is nullable.
 */
package com.oblera.publishing.hermes.core.network.ads.model

data class ContentBoardAdResponse(
    val name: String,
    val publication: String,
    val version: String,
    val creativeId: String?,
    val clientName: String?,
    val roseId: Long?,
    val local: Boolean?,
    val sponsoredBy: String?,
    val title: String?,
    val subtitle: String?,
    val image: String?,
    val url: String?,
    val videoId: Long?,
    val videoUrl: String?,
    val videoUrlText: String?
)
