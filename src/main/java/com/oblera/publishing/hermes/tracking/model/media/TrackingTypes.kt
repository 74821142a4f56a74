package com.oblera.publishing.hermes.tracking.model.media

/**
 * Kind of the played asset, with the name tracking reports for it.
 */
enum class TrackingAssetType(val trackingName: String) {
    VIDEO("video"),
    AUDIO("audio"),
    TTS("tts"),
}

enum class TrackingStreamType(val trackingName: String) {
    VOD("vod"),
    LIVE("live"),
    WAS_LIVE("waslive"),
}

/**
 * How playback started; see [isAutoplay].
 */
enum class TrackingStartMode {
    AUTO,
    MANUAL,
    SILENT,
}

/**
 * Where a played item comes from: the network, or a download on the device.
 */
enum class MediaPlaySource {
    ONLINE,
    OFFLINE,
}

/**
 * Access flags of a video; see [toAccessLevel] and [toAccessLevelName].
 */
data class TrackingVideoAccessRestriction(
    val plus: Boolean,
    val premium: Boolean,
    val sport: Boolean,
    val metered: Boolean,
    val login: Boolean,
)

/**
 * The ad being played within its sequence: position counts from 1 up to count.
 */
data class TrackingAdSequence(val position: Int, val count: Int)

/**
 * A category with its parent, for example "Football" under "Sport".
 */
data class TrackingCategory(val title: String, val parent: TrackingCategory?)

/**
 * The category path from the root, for example "Sport > Football".
 */
fun TrackingCategory.buildTitle(): String =
    generateSequence(this) { it.parent }.map { it.title }.toList().reversed().joinToString(" > ")
