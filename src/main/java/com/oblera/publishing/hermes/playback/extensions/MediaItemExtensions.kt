package com.oblera.publishing.hermes.playback.extensions

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.playback.model.Chapter
import com.oblera.publishing.hermes.playback.model.MediaAdvertData
import com.oblera.publishing.hermes.playback.model.MediaAssetType
import com.oblera.publishing.hermes.playback.model.MediaCustomProperties
import com.oblera.publishing.hermes.playback.model.MediaTags
import com.oblera.publishing.hermes.playback.model.MediaVideoAccessRestriction
import java.io.Serializable

/**
 * Returns the {@comment is_podcast} flag from the metadata bundle, or false when it is missing.
 *
 */
public fun MediaMetadata.isPodcast(): Boolean {
    return extras?.getBoolean(BUNDLE_TOKEN_PODCAST, false) ?: false
}

/**
 * Returns the {@comment is_tts} flag from the metadata bundle, or false when it is missing.
 *
 */
public fun MediaMetadata.isTts(): Boolean {
    return extras?.getBoolean(BUNDLE_TOKEN_TTS, false) ?: false
}

/**
 * Returns {@comment media_id} from the metadata bundle, or 0 when it is missing.
 *
 */
public fun MediaMetadata.assetId(): Long {
    return extras?.getLong(BUNDLE_TOKEN_MEDIA_ID, 0) ?: 0
}

/**
 * Returns {@comment total_duration} from the metadata bundle, or 0 when it is missing.
 *
 */
public fun MediaMetadata.totalDuration(): Long {
    return extras?.getLong(BUNDLE_TOKEN_TOTAL_DURATION, 0) ?: 0
}

/**
 * Returns {@comment provider} from the metadata bundle, or an empty string when it is missing.
 *
 */
public fun MediaMetadata.provider(): String {
    return extras?.getString(BUNDLE_TOKEN_PROVIDER, "") ?: ""
}

/**
 * Returns the {@comment asset_type} stored in the metadata bundle, or null when it is missing.
 *
 */
fun MediaMetadata.assetType(): MediaAssetType? {
    // valueOf throws IllegalArgumentException for a name that no longer matches an enum constant,
    // so renaming a MediaAssetType constant breaks reading bundles written with the old name.
    return extras?.getString(BUNDLE_TOKEN_ASSET_TYPE)?.let { MediaAssetType.valueOf(it) }
}

/**
 * True when {@comment assetType()} is AUDIO.
 *
 */
public fun MediaMetadata.isAudio(): Boolean {
    return assetType() == MediaAssetType.AUDIO
}

/**
 * True when the asset is not audio.
 *
 */
public fun MediaMetadata.isVideo(): Boolean {
    // Also true when the asset type is missing, since assetType() is then null.
    return !isAudio()
}

/**
 * Builds the category hierarchy from {@comment category_ids}, {@comment category_titles} and <code>category_shortPaths</code>
 * in the metadata bundle. Returns <code>null</code> when they are empty or their sizes differ.
 *
 */
public fun MediaMetadata.category(): MediaCategory? {
    val ids = extras?.getLongArray(BUNDLE_TOKEN_CATEGORY_IDS) ?: LongArray(0)
    val titles = extras?.getStringArrayList(BUNDLE_TOKEN_CATEGORY_TITLES) ?: emptyList()
    val shortPaths = extras?.getStringArrayList(BUNDLE_TOKEN_CATEGORY_SHORT_PATHS) ?: emptyList()
    // The three arrays are read by shared index, so a length mismatch would go out of bounds; any
    // mismatch yields null instead.
    if (!(ids.size == titles.size && ids.size == shortPaths.size)) return null

    return if (ids.isEmpty()) {
        null
    } else {
        val categories = ids.mapIndexed { index, id ->
            MediaCategory(id, titles[index], null, shortPaths[index])
        }

        // Rebuild the parent chain from the end: each category becomes the parent of the one before it
        val stack = ArrayDeque<MediaCategory>()
        categories.forEach {
            stack.addLast(it)
        }

        // With ids [1, 2, 3] this returns category 1, whose parent is 2, whose parent is 3. The
        // first stored entry becomes the returned category and later entries become its ancestors,
        // so a round trip through createMetadataExtras gives back the same category only if
        // flatHierarchy lists a category before its parents.
        var previous = stack.removeLast()
        while (stack.isNotEmpty()) {
            val next = stack.removeLast()
            previous = next.copy(parent = previous)
        }

        return previous
    }
}

/**
 * Returns the {@comment start_mode} stored in the metadata bundle, or null when it is missing.
 *
 */
public fun MediaMetadata.startMode(): MediaStartMode? {
    // Throws IllegalArgumentException on an unknown name, like assetType().
    return extras?.getString(BUNDLE_TOKEN_START_MODE)?.let { MediaStartMode.valueOf(it) }
}

/**
 * Returns the {@comment stream_type} stored in the metadata bundle, or null when it is missing.
 *
 */
public fun MediaMetadata.streamType(): MediaStreamType? {
    // Throws IllegalArgumentException on an unknown name, like assetType().
    return extras?.getString(BUNDLE_TOKEN_STREAM_TYPE)?.let { MediaStreamType.valueOf(it) }
}

/**
 * Returns {@comment url} from the metadata bundle; it must be present.
 *
 */
public fun MediaMetadata.url(): String {
    // Throws NullPointerException when extras is null or has no url entry; createMetadataExtras
    // always writes it.
    return extras?.getString(BUNDLE_TOKEN_URL)!!
}

/**
 * Reads the {@comment access_restrictions_*} flags from the metadata bundle; missing flags are false.
 *
 */
public fun MediaMetadata.accessRestrictions(): MediaVideoAccessRestriction {
    // getBoolean without a default already returns false for a missing key; the elvis only covers
    // null extras.
    return MediaVideoAccessRestriction(
        extras?.getBoolean(BUNDLE_TOKEN_ACCESS_RESTRICTIONS_LOGIN) ?: false,
        extras?.getBoolean(BUNDLE_TOKEN_ACCESS_RESTRICTIONS_PLUS) ?: false,
        extras?.getBoolean(BUNDLE_TOKEN_ACCESS_RESTRICTIONS_PREMIUM) ?: false,
        extras?.getBoolean(BUNDLE_TOKEN_ACCESS_RESTRICTIONS_SPORT) ?: false,
        extras?.getBoolean(BUNDLE_TOKEN_ACCESS_RESTRICTIONS_METERED) ?: false
    )
}

/**
 * Returns {@comment media_tags} from the metadata bundle, or null when they are missing.
 *
 */
public fun MediaMetadata.mediaTags(): MediaTags? {
    return extras?.getStringArrayList(BUNDLE_TOKEN_MEDIA_TAGS)?.let {
        MediaTags(
            it
        )
    }
}

/**
 * Returns {@comment media_custom_properties} from the metadata bundle, or null when they are missing.
 *
 */
public fun MediaMetadata.mediaCustomProperties(): MediaCustomProperties? {
    return extras
        ?.serializable<HashMap<String, Serializable?>>(BUNDLE_TOKEN_MEDIA_CUSTOM_PROPERTIES)
        ?.let { MediaCustomProperties(it) }
}

/**
 * When {@comment is_sponsored} is set in the metadata bundle, reads {@comment link_text}, {@comment link_url} and
 * {@comment sponsor_name}, which must be present. If {@comment is_sponsored} is false, null is returned.
 *
 */
public fun MediaMetadata.mediaAdvertData(): MediaAdvertData? {
    // A missing flag and an explicit false both return null, so advert data written with
    // isSponsored = false does not come back.
    val isSponsored =
        extras?.getBoolean(BUNDLE_TOKEN_MEDIA_ADVERT_DATA_IS_SPONSORED) ?: false
    if (!isSponsored) {
        return null
    }

    // Each !! throws NullPointerException if the flag is set but a string is missing;
    // createMetadataExtras writes all three together.
    return MediaAdvertData(
        isSponsored = isSponsored,
        sponsoredLinkText = extras?.getString(BUNDLE_TOKEN_MEDIA_ADVERT_DATA_LINK_TEXT)!!,
        sponsoredLinkUrl = extras?.getString(BUNDLE_TOKEN_MEDIA_ADVERT_DATA_LINK_URL)!!,
        sponsorName = extras?.getString(BUNDLE_TOKEN_MEDIA_ADVERT_DATA_SPONSOR_NAME)!!
    )
}

/**
 * Returns {@comment cast_ads_url} from the metadata bundle, or null when it is missing.
 *
 */
public fun MediaMetadata.castAdsUrl(): String? {
    return extras?.getString(BUNDLE_TOKEN_CAST_ADS_URL)
}

/**
 * Returns {@comment season_number} from the metadata bundle, or null when it is missing.
 *
 */
public fun MediaMetadata.seasonNumber(): Int? {
    // -1 stands for "missing", so a season number of -1 that was stored reads back as null.
    return extras?.getInt(BUNDLE_TOKEN_SEASON_NUMBER, -1)?.takeIf { it != -1 }

}

/**
 * Returns {@comment episode_number} from the metadata bundle, or null when it is missing.
 *
 */
public fun MediaMetadata.episodeNumber(): Int? {
    // Same -1 sentinel as seasonNumber().
    return extras?.getInt(BUNDLE_TOKEN_EPISODE_NUMBER, -1)?.takeIf { it != -1 }

}

/**
 * Returns the {@comment has_subtitles} flag from the metadata bundle, or false when it is missing.
 *
 */
public fun MediaMetadata.hasSubtitles(): Boolean {
    return extras?.getBoolean(BUNDLE_TOKEN_HAS_SUBTITLES) ?: false
}

/**
 * Returns {@comment chapters} from the metadata bundle. If they don't exist emptyList is returned
 *
 */
public fun MediaMetadata.chapters(): List<Chapter> {
    // The typed overload exists only from API 33; both branches fall back to an empty list when
    // extras or the entry is missing.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        extras?.getParcelableArrayList<Chapter>(BUNDLE_TOKEN_CHAPTERS, Chapter::class.java)
    } else {
        @Suppress("DEPRECATION")
        extras?.getParcelableArrayList(BUNDLE_TOKEN_CHAPTERS)
    } ?: emptyList()
}

/**
 * Returns the {@comment is_vertical} flag from the metadata bundle, or false when it is missing.
 *
 */
public fun MediaMetadata.isVertical(): Boolean {
    return extras?.getBoolean(BUNDLE_TOKEN_IS_VERTICAL) ?: false
}

/**
 * Creates the MediaMetadata extras bundle from the listed parameters.
 *
 */
public fun createMetadataExtras(
    mediaId: Long? = null,
    provider: String,
    isPodcast: Boolean? = null,
    isTts: Boolean? = null,
    category: MediaCategory? = null,
    assetType: MediaAssetType,
    startMode: MediaStartMode,
    streamType: MediaStreamType,
    url: String,
    accessRestrictions: MediaVideoAccessRestriction,
    mediaTags: MediaTags,
    mediaCustomProperties: MediaCustomProperties,
    totalDuration: Long,
    mediaAdvertData: MediaAdvertData? = null,
    castAdsUrl: String? = null,
    seasonNumber: Int? = null,
    episodeNumber: Int? = null,
    hasSubtitles: Boolean,
    isVertical: Boolean,
    isShowAds: Boolean,
    chapters: List<Chapter> = emptyList(),
): Bundle {
    return bundleOf().apply {
        // These flags are written only when non-null; a missing flag reads as false, so null and
        // false cannot be told apart on read.
        isPodcast?.let { putBoolean(BUNDLE_TOKEN_PODCAST, it) }
        isTts?.let { putBoolean(BUNDLE_TOKEN_TTS, it) }
        // A null mediaId leaves the key out, and assetId() then reads 0.
        mediaId?.let { putLong(BUNDLE_TOKEN_MEDIA_ID, it) }
        putString(BUNDLE_TOKEN_PROVIDER, provider)
        putLong(BUNDLE_TOKEN_TOTAL_DURATION, totalDuration)
        putString(BUNDLE_TOKEN_ASSET_TYPE, assetType.name)
        // flatHierarchy is called once per array; all three calls must yield the same order and
        // length, or category() pairs ids with the wrong titles or returns null.
        putLongArray(
            BUNDLE_TOKEN_CATEGORY_IDS,
            MediaCategory.flatHierarchy(category).map { it.id }.toLongArray()
        )
        putStringArrayList(
            BUNDLE_TOKEN_CATEGORY_TITLES,
            ArrayList(MediaCategory.flatHierarchy(category).map { it.title })
        )
        putStringArrayList(
            BUNDLE_TOKEN_CATEGORY_SHORT_PATHS,
            ArrayList(MediaCategory.flatHierarchy(category).map { it.shortPath })
        )
        putString(BUNDLE_TOKEN_START_MODE, startMode.name)
        putString(BUNDLE_TOKEN_STREAM_TYPE, streamType.name)
        putString(BUNDLE_TOKEN_URL, url)
        putBoolean(BUNDLE_TOKEN_ACCESS_RESTRICTIONS_LOGIN, accessRestrictions.login)
        putBoolean(BUNDLE_TOKEN_ACCESS_RESTRICTIONS_PLUS, accessRestrictions.plus)
        putBoolean(BUNDLE_TOKEN_ACCESS_RESTRICTIONS_PREMIUM, accessRestrictions.premium)
        putBoolean(BUNDLE_TOKEN_ACCESS_RESTRICTIONS_SPORT, accessRestrictions.sport)
        putBoolean(BUNDLE_TOKEN_ACCESS_RESTRICTIONS_METERED, accessRestrictions.metered)
        // putStringArrayList needs an ArrayList, hence the copy.
        putStringArrayList(BUNDLE_TOKEN_MEDIA_TAGS, ArrayList(mediaTags.tags))
        // Copied into a HashMap so the stored value is Serializable and matches the HashMap type
        // that mediaCustomProperties() reads back.
        putSerializable(
            BUNDLE_TOKEN_MEDIA_CUSTOM_PROPERTIES,
            HashMap(mediaCustomProperties.properties)
        )
        mediaAdvertData?.let {
            putBoolean(BUNDLE_TOKEN_MEDIA_ADVERT_DATA_IS_SPONSORED, it.isSponsored)
            putString(BUNDLE_TOKEN_MEDIA_ADVERT_DATA_LINK_TEXT, it.sponsoredLinkText)
            putString(BUNDLE_TOKEN_MEDIA_ADVERT_DATA_LINK_URL, it.sponsoredLinkUrl)
            putString(BUNDLE_TOKEN_MEDIA_ADVERT_DATA_SPONSOR_NAME, it.sponsorName)
        }
        castAdsUrl?.let {
            putString(BUNDLE_TOKEN_CAST_ADS_URL, it)
        }
        seasonNumber?.let {
            putInt(BUNDLE_TOKEN_SEASON_NUMBER, it)
        }
        episodeNumber?.let {
            putInt(BUNDLE_TOKEN_EPISODE_NUMBER, it)
        }
        putBoolean(BUNDLE_TOKEN_HAS_SUBTITLES, hasSubtitles)
        putParcelableArrayList(BUNDLE_TOKEN_CHAPTERS, ArrayList(chapters))
        putBoolean(BUNDLE_TOKEN_IS_VERTICAL, isVertical)
        putBoolean(BUNDLE_TOKEN_IS_SHOW_ADS, isShowAds)
    }
}

/**
 * Extension Method for deserializing non-Bundle items from <code>extras</code>.
 *
 * Note: On Android 13 and above, use proper deserialization; on lower versions, use deprecated method
 */
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    // The class-typed overload exists only from API 33.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(
        key,
        T::class.java
    )

    else -> {
        // as? T checks only the erased class, so HashMap<String, Serializable?> is not checked for
        // its type arguments; a value of another class yields null.
        @Suppress("DEPRECATION") getSerializable(key) as? T
    }
}

private const val BUNDLE_TOKEN_MEDIA_ID = "media_id"
private const val BUNDLE_TOKEN_PROVIDER = "provider"
private const val BUNDLE_TOKEN_ASSET_TYPE = "asset_type"
private const val BUNDLE_TOKEN_CATEGORY_IDS = "category_ids"
private const val BUNDLE_TOKEN_CATEGORY_TITLES = "category_titles"
private const val BUNDLE_TOKEN_CATEGORY_SHORT_PATHS = "category_shortPaths"
private const val BUNDLE_TOKEN_START_MODE = "start_mode"
private const val BUNDLE_TOKEN_STREAM_TYPE = "stream_type"
private const val BUNDLE_TOKEN_URL = "url"
private const val BUNDLE_TOKEN_ACCESS_RESTRICTIONS_LOGIN = "access_restrictions_login"
private const val BUNDLE_TOKEN_ACCESS_RESTRICTIONS_PLUS = "access_restrictions_plus"
private const val BUNDLE_TOKEN_ACCESS_RESTRICTIONS_PREMIUM = "access_restrictions_premium"
private const val BUNDLE_TOKEN_ACCESS_RESTRICTIONS_SPORT = "access_restrictions_sport"
private const val BUNDLE_TOKEN_ACCESS_RESTRICTIONS_METERED = "access_restrictions_metered"
private const val BUNDLE_TOKEN_MEDIA_TAGS = "media_tags"
private const val BUNDLE_TOKEN_MEDIA_CUSTOM_PROPERTIES = "media_custom_properties"
private const val BUNDLE_TOKEN_TOTAL_DURATION = "total_duration"
private const val BUNDLE_TOKEN_MEDIA_ADVERT_DATA_IS_SPONSORED = "is_sponsored"
private const val BUNDLE_TOKEN_MEDIA_ADVERT_DATA_LINK_TEXT = "link_text"
private const val BUNDLE_TOKEN_MEDIA_ADVERT_DATA_LINK_URL = "link_url"
private const val BUNDLE_TOKEN_MEDIA_ADVERT_DATA_SPONSOR_NAME = "sponsor_name"
private const val BUNDLE_TOKEN_CAST_ADS_URL = "cast_ads_url"
private const val BUNDLE_TOKEN_PODCAST = "is_podcast"
private const val BUNDLE_TOKEN_TTS = "is_tts"
private const val BUNDLE_TOKEN_SEASON_NUMBER = "season_number"
private const val BUNDLE_TOKEN_EPISODE_NUMBER = "episode_number"
private const val BUNDLE_TOKEN_HAS_SUBTITLES = "has_subtitles"
private const val BUNDLE_TOKEN_CHAPTERS = "chapters"
private const val BUNDLE_TOKEN_IS_VERTICAL = "is_vertical"
private const val BUNDLE_TOKEN_IS_SHOW_ADS = "is_show_ads"

/**
 * Asset id stored in this item's metadata, or 0 when it is missing.
 *
 */
val MediaItem.assetId: Long
    get() = mediaMetadata.assetId()
