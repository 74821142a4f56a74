package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Changes
import com.oblera.publishing.iris.model.ImageAsset
import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.oblera.publishing.iris.model.video.VideoAsset
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A video or podcast episode placed in a page, with the asset from the video platform. */
@Serializable
@SerialName(VideoObject.TYPE)
@JsonClass(generateAdapter = true)
data class VideoObject(
    val subtype: String? = null,
    val videoAsset: VideoAsset,
    val imageAsset: ImageAsset,
    val startMode: StartMode = StartMode.MANUAL,
    val changes: Changes?,
    val title: Text? = null,
    val description: Text? = null,
    val relatedVideos: List<VideoObject> = emptyList(),
    val provider: Provider? = null,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    /** Fields of the newer payloads, read by kotlinx decoding; the Moshi adapter leaves them null. */
    val aspectRatio: Float? = null
    val presentationProperties: PresentationProperties? = null

    override val internalType: String get() = TYPE

    /** How the player is laid out: tallMobile asks for a portrait player on phones. */
    @Serializable
    data class PresentationProperties(val tallMobile: Boolean = false)

    enum class StartMode { AUTO, SILENT, MANUAL }

    /** The video platform's provider (newsroom) that owns the asset. */
    @Serializable
    @JsonClass(generateAdapter = true)
    data class Provider(val id: String)

    companion object {
        const val TYPE = "video"
    }
}
