package com.oblera.publishing.hermes.routing.model

import android.util.Base64
import com.oblera.publishing.hermes.ui.common.model.GalleryImageAsset
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * What the gallery route opens: the images and the one to start at. It travels inside the route URL
 * (`hermes://gallery/<encodedPayload>`) as URL-safe Base64 of its JSON.
 */
@Serializable
data class GalleryPayload(
    val startingItem: Int = 0,
    val assets: List<GalleryImageAsset>,
) {
    val position: Int get() = startingItem
    val imageAssets: List<GalleryImageAsset> get() = assets

    val encodedPayload: String
        get() = Base64.encodeToString(Json.encodeToString(serializer(), this).toByteArray(), FLAGS)

    companion object {
        private const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

        /** Null when the string is no encoded payload. */
        fun createFromEncodedString(encoded: String): GalleryPayload? = runCatching {
            Json.decodeFromString(serializer(), String(Base64.decode(encoded, FLAGS)))
        }.getOrNull()
    }
}
