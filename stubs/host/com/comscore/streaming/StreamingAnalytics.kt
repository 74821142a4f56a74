// Stand-in, compiled with the tests only, for Comscore's streaming analytics, whose classes run in a native library
// that has no host build. On the test class path it comes before the SDK's classes: it keeps the player's name and
// version, each playback session's metadata and the playback events it is told of, and sends nothing.
package com.comscore.streaming

open class AssetMetadata internal constructor(val labels: Map<String, String>)

class ContentMetadata private constructor(labels: Map<String, String>) : AssetMetadata(labels) {
    class Builder {
        private val labels = LinkedHashMap<String, String>()
        private fun put(key: String, value: Any?) = apply { labels[key] = value.toString() }

        fun mediaType(type: Int) = put("mediaType", type)
        fun uniqueId(id: String) = put("uniqueId", id)
        fun publisherName(name: String) = put("publisherName", name)
        fun programTitle(title: String) = put("programTitle", title)
        fun episodeTitle(title: String) = put("episodeTitle", title)
        fun playlistTitle(title: String) = put("playlistTitle", title)
        fun genreName(name: String) = put("genreName", name)
        fun classifyAsAudioStream(audio: Boolean) = put("audioStream", audio)
        fun length(lengthMs: Long) = put("length", lengthMs)
        fun dateOfProduction(year: Int, month: Int, day: Int) = put("dateOfProduction", "$year-$month-$day")
        fun episodeSeasonNumber(number: String) = put("episodeSeasonNumber", number)
        fun episodeNumber(number: String) = put("episodeNumber", number)
        fun customLabels(custom: Map<String, String>) = apply { labels.putAll(custom) }
        fun build() = ContentMetadata(labels.toMap())
    }
}

class AdvertisementMetadata private constructor(labels: Map<String, String>) : AssetMetadata(labels) {
    class Builder {
        private val labels = LinkedHashMap<String, String>()

        fun relatedContentMetadata(content: ContentMetadata?) = apply { content?.labels?.forEach { (k, v) -> labels["content.$k"] = v } }
        fun mediaType(type: Int) = apply { labels["mediaType"] = type.toString() }
        fun length(lengthMs: Long) = apply { labels["length"] = lengthMs.toString() }
        fun customLabels(custom: Map<String, String>) = apply { labels.putAll(custom) }
        fun build() = AdvertisementMetadata(labels.toMap())
    }
}

class StreamingAnalytics {
    var mediaPlayerName: String? = null
        private set
    var mediaPlayerVersion: String? = null
        private set
    var metadata: AssetMetadata? = null
        private set
    /** The events of the current playback session, in order, as "play@1200" or "pause". */
    val events = mutableListOf<String>()
    private var position = 0L

    fun setMediaPlayerName(name: String) { mediaPlayerName = name }
    fun setMediaPlayerVersion(version: String) { mediaPlayerVersion = version }
    fun createPlaybackSession() { metadata = null; events.clear() }
    fun setMetadata(assetMetadata: AssetMetadata) { metadata = assetMetadata }
    fun startFromPosition(positionMs: Long) { position = positionMs }
    fun notifyPlay() { events += "play@$position" }
    fun notifyPause() { events += "pause" }
    fun notifyEnd() { events += "end" }
    fun notifySeekStart() { events += "seek" }
}
