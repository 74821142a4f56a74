/*
 * Describes one playable video or audio item as an immutable value: its stream URL, how playback
 * starts, its category, time window, cue points, ads and catalogue metadata. Video and its nested
 * data classes implement Java Serializable, and each declares its own fixed serialVersionUID.
 */
package io.oblera.svp.player.model

import java.io.Serializable

data class Video(
    val url: String,
    val startMode: StartMode = StartMode.SILENT,
    val imageUrl: String? = null,
    val id: Any,
    val title: String,
    val category: Category,
    val flightTimes: FlightTimes,
    val cuePoints: Set<CuePoints> = emptySet(),
    val assetType: AssetType,
    val streamType: StreamType,
    val ageLimit: Int? = null,
    val indexVideoBegin: Int?,
    val indexVideoEnd: Int?,
    val adCampaignId: String?,
    val tags: List<String>,
    val duration: Double,
    val series: Series?,
    val published: Long?,
    val ads: Set<Ad> = emptySet(),
    val looped: Boolean,
    val customProperties: Map<String, Any> = emptyMap(),
    val controlsConfiguration: ControlsConfiguration? = null
) : Serializable {

    companion object {
        /**
         * Java serialization compares this value on read, so changing it makes Video data written
         * earlier fail to deserialize.
         */
        private const val serialVersionUID: Long = 20180617104400
    }

    /**
     * Categories form a chain through parent, and null ends the chain.
     */
    data class Category(
        val id: String,
        val title: String,
        val parent: Category?
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 20180617104405
        }
    }

    /**
     * Only end is nullable; start falls back to 0 when omitted.
     */
    data class FlightTimes(
        val start: Long = 0,
        val end: Long?
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 20180617104406
        }
    }

    data class CuePoints(
        val timeline: Int
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 20180617104407
        }
    }

    data class Series(
        val seasonNumber: Int,
        val episodeNumber: Int
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 20180617104409
        }
    }

    /**
     * Adding or reordering constants changes the set of serialized forms that older readers
     * accept.
     */
    enum class StreamType {
        LIVE, WAS_LIVE, VOD
    }

    enum class AssetType {
        VIDEO, AUDIO
    }

    enum class StartMode {
        SILENT, MANUAL, AUTO
    }
}
