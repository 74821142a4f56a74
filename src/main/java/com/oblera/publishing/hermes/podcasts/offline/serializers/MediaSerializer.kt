/*
 * Encodes a Media object into a fixed 26-element structure and rebuilds it from that structure,
 * with kotlinx.serialization driving both directions through one descriptor. The descriptor's
 * element order sets the indices that serialize writes and deserialize matches on, so the
 * descriptor and both methods must change together. Enums and timestamps are written as strings,
 * while category and additional data go through their own serializers. Only
 * PodcastMediaAdditionalData can be written. On reading, missing optional elements fall back to
 * null or fixed defaults, and missing required values throw before Media is built.
 */
package com.oblera.publishing.hermes.podcasts.offline.serializers

import com.oblera.publishing.hermes.core.playback.model.AdditionalData
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.model.PodcastMediaAdditionalData
import com.oblera.publishing.hermes.playback.model.serializers.PodcastMediaAdditionalDataSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Stateless singleton. The only field it holds is a reusable map serializer, so one instance can
 * serve every encoder and decoder.
 */
internal object MediaSerializer : KSerializer<Media> {
    /**
     * Built once and shared by serialize and deserialize for element 12, which maps string keys to
     * boolean flags.
     */
    private val videoAccessMapSerializer: KSerializer<Map<String, Boolean>> =
        MapSerializer(String.serializer(), Boolean.serializer())

    /**
     * Each element's position here is its index in serialize and deserialize, from "id" at 0 to
     * "isShowAds" at 25. Element names are what formats such as JSON use as keys. The "title"
     * element carries Media.seriesTitle, "subtitle" carries Media.title, and "tts_articleId"
     * carries Media.articleId.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Media") {
        element<Long>("id")
        element<String>("title")
        element<String>("subtitle")
        // Elements marked optional may be absent from the input. The decoder then never reports
        // their index, so the matching local variable in deserialize keeps its initial value.
        element<String>("description", isOptional = true)
        element<String>("streamUrl")
        element<String>("imageUrl", isOptional = true)
        element<String>("published", isOptional = true)
        element<Long>("duration")
        element<String>("provider")
        element<String>("streamType")
        element<String>("startMode")
        // Reuses MediaCategorySerializer's descriptor so the nested category is described as a
        // structure, not a primitive.
        element(
            "mediaCategory",
            MediaCategorySerializer.descriptor,
            isOptional = true
        )
        element<Map<String, Boolean>>("videoAccessMap")
        element<String>("mediaType")
        element<String>("blockedMediaState")
        element<Long>("flightTimesStart", isOptional = true)
        element<String>("sponsorName", isOptional = true)
        element<String>("adsUri")
        element<Boolean>("isTokenSecured")
        element<String>("ttsShareUrl", isOptional = true)
        element<List<String>>("mediaTags")
        // Required, and described by the podcast-specific serializer. That serializer is therefore
        // the only shape this element can take on either side.
        element(
            "additionalData",
            PodcastMediaAdditionalDataSerializer.descriptor,
            isOptional = false
        )
        element<String>("tts_articleId", isOptional = true)
        element<Boolean>("isWatchtimeEnabled")
        element<String>("updated", isOptional = true)
        element<Boolean>("isShowAds")
    }
    /**
     * Writes every element in descriptor order. Nullable values go through
     * encodeNullableSerializableElement so that a null can be recorded. The
     * ExperimentalSerializationApi opt-in is needed for those nullable element calls.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: Media) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor, 0, value.id)
            // Index 1 (named "title") holds seriesTitle and index 2 (named "subtitle") holds
            // title. Deserialize reads them back into seriesTitle and title in the same way.
            encodeStringElement(descriptor, 1, value.seriesTitle)
            encodeStringElement(descriptor, 2, value.title)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.description)
            encodeStringElement(descriptor, 4, value.streamUrl)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.imageUrl)
            // Timestamps are stored as ZonedDateTime.toString() output: date-time, offset and
            // bracketed zone id. That is the form ZonedDateTime.parse in deserialize accepts, so a
            // stored value round-trips.
            encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.published?.toString())
            encodeLongElement(descriptor, 7, value.duration)
            encodeStringElement(descriptor, 8, value.provider)
            // Enums are written with toString(). Deserialize uses valueOf, which accepts only the
            // constant's name, so reading works only while toString() returns that name.
            encodeStringElement(descriptor, 9, value.streamType.toString())
            encodeStringElement(descriptor, 10, value.startMode.toString())
            encodeNullableSerializableElement(
                descriptor, 11, MediaCategorySerializer, value.mediaCategory
            )
            encodeNullableSerializableElement(descriptor, 12, videoAccessMapSerializer, value.videoAccessMap)
            encodeStringElement(descriptor, 13, value.mediaType.toString())
            encodeStringElement(descriptor, 14, value.blockedMediaState.toString())
            encodeNullableSerializableElement(descriptor, 15, Long.serializer(), value.flightTimesStart)
            encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.sponsorName)
            encodeStringElement(descriptor, 17, value.adsUri)
            encodeBooleanElement(descriptor, 18, value.isTokenSecured)
            encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.ttsShareUrl)
            encodeSerializableElement(descriptor, 20, ListSerializer(String.serializer()), value.mediaTags)
            // Any other AdditionalData subtype throws IllegalStateException from error(). The
            // partially written structure is then abandoned and nothing is returned.
            if (value.additionalData is PodcastMediaAdditionalData) {
                encodeSerializableElement(
                    descriptor,
                    21,
                    PodcastMediaAdditionalDataSerializer,
                    value.additionalData
                )
            } else {
                // only podcast media additional data is supported
                error("Only PodcastMediaAdditionalData is supported")
            }
            encodeNullableSerializableElement(descriptor, 22, String.serializer(), value.articleId)
            encodeBooleanElement(descriptor, 23, value.isWatchtimeEnabled)
            // Written at index 24 after articleId, following the descriptor position of "updated",
            // not its place among the other timestamps.
            encodeNullableSerializableElement(descriptor, 24, String.serializer(), value.updated?.toString())
            encodeBooleanElement(descriptor, 25, value.isShowAds)
        }
    }

    /**
     * Pulls element indices from the decoder in whatever order the format gives them and stores
     * each into a local. It stops on DECODE_DONE, then builds Media. An element that appears twice
     * keeps its last value.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): Media {
        return decoder.decodeStructure(descriptor) {
            // The Long and Boolean defaults below are what Media receives when an element is
            // absent. For example, input without "id" or "duration" yields id = -1 and duration =
            // -1.
            var idVar = -1L
            var titleVar: String? = null
            var subtitleVar: String? = null
            var descriptionVar: String? = null
            var streamUrlVar: String? = null
            var imageUrlVar: String? = null
            var publishedVar: ZonedDateTime? = null
            var updatedVar: ZonedDateTime? = null
            var durationVar = -1L
            var providerVar: String? = null
            var streamTypeVar: MediaStreamType? = null
            var startModeVar: MediaStartMode? = null
            var mediaCategoryVar: MediaCategory? = null
            var videoAccessMapVar: Map<String, Boolean>? = null
            var mediaTypeVar: MediaType? = null
            var blockedMediaStateVar: BlockedMediaState? = null
            var flightTimesStartVar: Long? = null
            var sponsorNameVar: String? = null
            var adsUriVar: String? = null
            var isTokenSecuredVar = false
            var ttsShareUrlVar: String? = null
            var mediaTagsVar: List<String>? = null
            var additionalData: AdditionalData? = null
            var tts_articleId: String? = null
            var isWatchtimeEnabledVar = false
            // Unlike the other two flags, this one defaults to true. Input with no "isShowAds"
            // element therefore produces a Media that shows ads.
            var isShowAdsVar = true

            // The loop runs until the decoder reports DECODE_DONE. Any index outside 0..25 throws
            // rather than being skipped.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> idVar = decodeLongElement(descriptor, 0)
                    1 -> titleVar = decodeStringElement(descriptor, 1)
                    2 -> subtitleVar = decodeStringElement(descriptor, 2)
                    3 -> descriptionVar = decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
                    4 -> streamUrlVar = decodeStringElement(descriptor, 4)
                    5 -> imageUrlVar = decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
                    // A null stored value stays null. A non-null string goes through
                    // ZonedDateTime.parse, which throws DateTimeParseException if the text is not
                    // in that format.
                    6 -> publishedVar = decodeNullableSerializableElement(
                        descriptor, 6, String.serializer(), null
                    )?.let(ZonedDateTime::parse)
                    7 -> durationVar = decodeLongElement(descriptor, 7)
                    8 -> providerVar = decodeStringElement(descriptor, 8)
                    // valueOf throws IllegalArgumentException for a name that matches no constant,
                    // which aborts the whole decode.
                    9 -> streamTypeVar = MediaStreamType.valueOf(decodeStringElement(descriptor, 9))
                    10 -> startModeVar = MediaStartMode.valueOf(decodeStringElement(descriptor, 10))
                    11 -> mediaCategoryVar = decodeNullableSerializableElement(
                        descriptor,
                        11,
                        MediaCategorySerializer,
                        null
                    )
                    // Decoded with the shared map serializer. No previous value is passed, so the
                    // result replaces any map read earlier.
                    12 -> videoAccessMapVar = decodeSerializableElement(
                        descriptor, 12, videoAccessMapSerializer, null
                    )
                    13 -> mediaTypeVar = MediaType.valueOf(decodeStringElement(descriptor, 13))
                    14 -> blockedMediaStateVar = BlockedMediaState.valueOf(decodeStringElement(descriptor, 14))
                    15 -> flightTimesStartVar = decodeNullableSerializableElement(descriptor, 15, Long.serializer(), null)
                    16 -> sponsorNameVar = decodeNullableSerializableElement(descriptor, 16, String.serializer(), null)
                    17 -> adsUriVar = decodeStringElement(descriptor, 17)
                    18 -> isTokenSecuredVar = decodeBooleanElement(descriptor, 18)
                    19 -> ttsShareUrlVar = decodeNullableSerializableElement(descriptor, 19, String.serializer(), null)
                    20 -> mediaTagsVar = decodeSerializableElement(descriptor, 20, ListSerializer(String.serializer()), null)
                    // Always produces a PodcastMediaAdditionalData. This matches serialize, which
                    // refuses every other subtype.
                    21 -> additionalData = decodeSerializableElement(
                        descriptor,
                        21,
                        PodcastMediaAdditionalDataSerializer,
                        null
                    )
                    22 -> tts_articleId = decodeNullableSerializableElement(descriptor, 22, String.serializer(), null)
                    23 -> isWatchtimeEnabledVar = decodeBooleanElement(descriptor, 23)
                    24 -> updatedVar = decodeNullableSerializableElement(
                        descriptor, 24, String.serializer(), null
                    )?.let(ZonedDateTime::parse)
                    25 -> isShowAdsVar = decodeBooleanElement(descriptor, 25)
                    // Marks the end of the structure. Breaking here hands the collected locals to
                    // the Media constructor below.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> error("Unexpected index: $index")
                }
            }
            // Required String, enum, map and list values throw
            // UninitializedPropertyAccessException when their element never appeared. The messages
            // name the Media property, for example episodeTitle for the value read from
            // "subtitle". A null is passed positionally after isWatchtimeEnabled. Authors are not
            // part of the stored structure, so every decoded Media has an empty author list.
            Media(
                id = idVar,
                seriesTitle = titleVar
                    ?: throw UninitializedPropertyAccessException("lateinit property seriesTitle has not been initialized"),
                title = subtitleVar
                    ?: throw UninitializedPropertyAccessException("lateinit property episodeTitle has not been initialized"),
                description = descriptionVar,
                streamUrl = streamUrlVar
                    ?: throw UninitializedPropertyAccessException("lateinit property streamUrl has not been initialized"),
                imageUrl = imageUrlVar,
                published = publishedVar,
                updated = updatedVar,
                duration = durationVar,
                provider = providerVar
                    ?: throw UninitializedPropertyAccessException("lateinit property provider has not been initialized"),
                streamType = streamTypeVar
                    ?: throw UninitializedPropertyAccessException("lateinit property streamType has not been initialized"),
                startMode = startModeVar
                    ?: throw UninitializedPropertyAccessException("lateinit property startMode has not been initialized"),
                mediaCategory = mediaCategoryVar,
                videoAccessMap = videoAccessMapVar
                    ?: throw UninitializedPropertyAccessException("lateinit property videoAccessMap has not been initialized"),
                mediaType = mediaTypeVar
                    ?: throw UninitializedPropertyAccessException("lateinit property mediaType has not been initialized"),
                blockedMediaState = blockedMediaStateVar
                    ?: throw UninitializedPropertyAccessException("lateinit property blockedMediaState has not been initialized"),
                flightTimesStart = flightTimesStartVar,
                sponsorName = sponsorNameVar,
                adsUri = adsUriVar
                    ?: throw UninitializedPropertyAccessException("lateinit property adsUri has not been initialized"),
                isShowAds = isShowAdsVar,
                isTokenSecured = isTokenSecuredVar,
                ttsShareUrl = ttsShareUrlVar,
                articleId = tts_articleId,
                mediaTags = mediaTagsVar
                    ?: throw UninitializedPropertyAccessException("lateinit property mediaTags has not been initialized"),
                additionalData = additionalData
                    ?: throw UninitializedPropertyAccessException("lateinit property additionalData has not been initialized"),
                isWatchtimeEnabled = isWatchtimeEnabledVar,
                null,
                authors = emptyList()
            )
        }
    }
}
