/*
 * Stores app settings, feature toggles, onboarding, login-prompt and spotlight state, subtitle
 * choice, consent data and experiment JSON in one SharedPreferences instance, and forwards all
 * UserStorage and LaunchEventStorage calls to the injected objects. Each getter reads a single key
 * with a fixed default, so an absent key always yields that default. Each setter writes through
 * the androidx edit extension, which applies the change asynchronously unless commit is requested.
 * Set-valued entries are read, copied with the new element added, and written back whole. Some
 * methods use caller-supplied strings as keys directly, next to the constant keys in the companion
 * object.
 */
package com.oblera.publishing.hermes.persistance.preference

import android.content.SharedPreferences
import androidx.core.content.edit
import com.oblera.publishing.hermes.auth.HermesUser
import com.oblera.publishing.hermes.auth.storage.UserStorage
import com.oblera.publishing.hermes.core.consent.VendorConsentsEntity
import com.oblera.publishing.hermes.core.media.model.PodcastSpeed
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.preferences.LaunchEventStorage
import com.oblera.publishing.hermes.core.preferences.PreferredSubtitlesLanguageStorage
import com.oblera.publishing.hermes.core.tracking.model.LaunchEventStorageData
import kotlinx.serialization.json.Json

/**
 * Kotlin interface delegation forwards every UserStorage and LaunchEventStorage member to the
 * constructor arguments, so this class implements only the HermesPreferences members itself.
 */
class HermesSharedPreferences(
    private val prefs: SharedPreferences,
    private val userStorage: UserStorage,
    private val launchEventStorage: LaunchEventStorage,
) : HermesPreferences, UserStorage by userStorage, LaunchEventStorage by launchEventStorage {

    /**
     * The default is true, so flexbox is used until something explicitly stores false.
     */
    override fun useFlexboxForCollections(): Boolean = prefs.getBoolean(USE_FLEXBOX_FOR_COLLECTIONS, true)

    override fun forceTakeoverAd(): Boolean = prefs.getBoolean(
        FORCE_TAKEOVER_AD,
        false
    )

    override fun setForceTakeoverAd(value: Boolean) {
        prefs.edit {
            putBoolean(FORCE_TAKEOVER_AD, value)
        }
    }

    /**
     * The screen name itself is the preference key, so the caller must keep it from matching any
     * other key in this file.
     */
    override fun setOnboardingScreenShown(screenName: String) {
        prefs.edit {
            putBoolean(screenName, true)
        }
    }

    override fun onboardingScreenShown(screenName: String): Boolean = prefs.getBoolean(
        screenName,
        false
    )

    /**
     * Writes false instead of removing the key, which onboardingScreenShown reads the same as a
     * missing entry.
     */
    override fun clearOnboardingScreenShown(screenName: String) {
        prefs.edit {
            putBoolean(screenName, false)
        }
    }

    /**
     * The Set plus operator builds a new set, so the instance returned by getStringSet is never
     * modified in place. Adding a key already present leaves the stored contents unchanged.
     */
    override fun setShowOnboardingOnceMoreDone(key: String) {
        prefs.edit {
            putStringSet(
                ONBOARDING_ONCE_MORE_KEY,
                prefs.getStringSet(ONBOARDING_ONCE_MORE_KEY, setOf())
                    .orEmpty() + key
            )
        }
    }

    override fun isShowOnboardingOnceMoreDone(key: String): Boolean {
        return prefs.getStringSet(ONBOARDING_ONCE_MORE_KEY, setOf())
            .orEmpty()
            .contains(key)
    }

    override fun imaAdsDisabled(): Boolean = prefs.getBoolean(
        DISABLE_IMA_ADS,
        false
    )

    override fun setDisableImaAds(value: Boolean) {
        prefs.edit {
            putBoolean(DISABLE_IMA_ADS, value)
        }
    }

    override fun geoblockDisabled(): Boolean = prefs.getBoolean(
        DISABLE_GEOBLOCK,
        false
    )

    override fun setDisableGeoblock(value: Boolean) {
        prefs.edit {
            putBoolean(DISABLE_GEOBLOCK, value)
        }
    }

    override fun setTestGroup(value: Int) {
        prefs.edit {
            putInt(TEST_GROUP, value)
        }
    }

    /**
     * Returns -1 when no group has been stored.
     */
    override fun getTestGroup(): Int {
        return prefs.getInt(TEST_GROUP, -1)
    }

    /**
     * Returns 0 when no takeover ad has been recorded.
     */
    override fun takeoverAdShownTimestamp(): Long = prefs.getLong(
        TAKEOVER_TIMESTAMP,
        0
    )

    override fun setTakeoverAdShownTimestamp(timestamp: Long) {
        prefs.edit {
            putLong(TAKEOVER_TIMESTAMP, timestamp)
        }
    }

    /**
     * getString returns defaultValue when the key is absent, and the non-null assertion relies on
     * that.
     */
    override fun getThemeSetting(defaultValue: String): String =
        prefs.getString(THEME_SETTING, defaultValue)!!

    override fun setThemeSetting(themeSetting: String) {
        prefs.edit {
            putString(
                THEME_SETTING,
                themeSetting
            )
        }
    }

    /**
     * The speed is stored as a raw float and mapped back through PodcastSpeed.getPodcastSpeed.
     * When nothing has been stored, the default speed's float is what gets mapped.
     */
    override fun getPodcastSpeed(): PodcastSpeed =
        PodcastSpeed.getPodcastSpeed(
            prefs.getFloat(
                PODCAST_SPEED,
                PodcastSpeed.getDefaultPodcastSpeed().speed
            )
        )

    override fun setPodcastSpeed(podcastSpeed: PodcastSpeed) {
        prefs.edit {
            putFloat(
                PODCAST_SPEED,
                podcastSpeed.speed
            )
        }
    }

    /**
     * The default is true, so the dialog shows until it is switched off.
     */
    override fun shouldShowPodcastInfoDialog(): Boolean = prefs.getBoolean(SHOW_PODCAST_INFO_DIALOG, true)

    override fun setShouldShowPodcastInfoDialog(value: Boolean) {
        prefs.edit { putBoolean(SHOW_PODCAST_INFO_DIALOG, value) }
    }

    /**
     * Both update-ask timestamps read as 0 when never set.
     */
    override fun getFlexibleInAppUpdateAskTimeStamp(): Long =
        prefs.getLong(FLEXIBLE_UPDATE_ASK_TIMESTAMP, 0)

    override fun setFlexibleInAppUpdateAskTimeStamp(timestamp: Long) {
        prefs.edit {
            putLong(
                FLEXIBLE_UPDATE_ASK_TIMESTAMP,
                timestamp
            )
        }
    }

    override fun getImmediateInAppUpdateAskTimeStamp(): Long =
        prefs.getLong(IMMEDIATE_UPDATE_ASK_TIMESTAMP, 0)

    override fun setImmediateInAppUpdateAskTimeStamp(timestamp: Long) {
        prefs.edit {
            putLong(
                IMMEDIATE_UPDATE_ASK_TIMESTAMP,
                timestamp
            )
        }
    }

    /**
     * SharedPreferences has no long-set type, so times are kept as decimal strings and parsed on
     * read. For example, {"1000","2000"} becomes {1000, 2000}. toLong throws if any entry is not a
     * number.
     */
    override fun getLoginPromptShownTimes(): Set<Long> {
        return prefs.getStringSet(LOGIN_PROMPT_SHOW_TIME, emptySet())
            .orEmpty()
            .map { timeString -> timeString.toLong() }
            .toSet()
    }

    override fun addLoginPromptShownTime(timeInMillis: Long) {
        prefs.edit {
            // The existing times are read inside the edit block, before the put. Because the
            // result is a set, recording the same millisecond twice keeps one entry.
            val existingTimes = getLoginPromptShownTimes().map { it.toString() }
            putStringSet(
                LOGIN_PROMPT_SHOW_TIME,
                (existingTimes + timeInMillis.toString()).toSet()
            )
        }
    }

    override fun setForceLoginPrompt(value: Boolean) {
        prefs.edit {
            putBoolean(LOGIN_PROMPT_FORCED, value)
        }
    }

    override fun getForceLoginPrompt(): Boolean {
        return prefs.getBoolean(LOGIN_PROMPT_FORCED, false)
    }

    override fun setForceStickyLoginWall(value: Boolean) {
        prefs.edit {
            putBoolean(STICKY_LOGIN_WALL_FORCED, value)
        }
    }

    override fun getForceStickyLoginWall(): Boolean {
        return prefs.getBoolean(STICKY_LOGIN_WALL_FORCED, false)
    }

    /**
     * Reads whether the sticky login wall is collapsed, with false when unset.
     */
    override fun getIsCollapsed(): Boolean {
        return prefs.getBoolean(STICKY_LOGIN_WALL_COLLAPSED, false)
    }

    override fun setCollapsed(value: Boolean) {
        prefs.edit {
            putBoolean(STICKY_LOGIN_WALL_COLLAPSED, value)
        }
    }

    override fun getLoginPromptConditionsCheckTime(): Long? {
        // -1 serves as the "never checked" marker. A stored -1 therefore also comes back as null,
        // while any other value, such as 1700, is returned as is.
        val time = prefs.getLong(LOGIN_PROMPT_CONDITION_CHECK, -1)
        return if (time != -1L) time else null
    }

    override fun setLoginPromptConditionsCheckTime(timeInMillis: Long) {
        prefs.edit {
            putLong(LOGIN_PROMPT_CONDITION_CHECK, timeInMillis)
        }
    }

    override fun getPreferredSubtitlesLanguage(): String? {
        return prefs.getString(PREFERRED_SUBTITLES_LANGUAGE, null)
    }

    override fun setPreferredSubtitlesLanguage(preferredSubtitles: PreferredSubtitlesLanguageStorage.PreferredSubtitles) {
        // Both variants write the same key. SubtitlesOff stores a fixed marker string that
        // getPreferredSubtitlesLanguage returns unchanged, so callers must compare against it. A
        // null result means no choice was ever saved.
        when (preferredSubtitles) {
            is PreferredSubtitlesLanguageStorage.PreferredSubtitles.Subtitles -> {
                prefs.edit {
                    putString(PREFERRED_SUBTITLES_LANGUAGE, preferredSubtitles.language)
                }
            }

            is PreferredSubtitlesLanguageStorage.PreferredSubtitles.SubtitlesOff -> {
                prefs.edit {
                    putString(PREFERRED_SUBTITLES_LANGUAGE, "SUBTITLES_OFF")
                }
            }
        }
    }

    /**
     * This is a read followed by a separate write. Because the default count is 1, the first
     * increment stores 2. Two overlapping calls can both read the same value and store the same
     * result.
     */
    override suspend fun incrementSpotlightUnusedCounter(type: String) {
        val currentCount = getSpotlightUnusedCounter(type)
        prefs.edit {
            putInt(type, currentCount + 1)
        }
    }

    /**
     * type is the raw key, and 1 is returned before any increment.
     */
    override suspend fun getSpotlightUnusedCounter(type: String): Int {
        return prefs.getInt(type, 1)
    }

    override suspend fun setSpotlightDisplayed(type: String) {
        prefs.edit {
            putBoolean(type, true)
        }
    }

    /**
     * Returns false when nothing has been stored for type.
     */
    override suspend fun wasSpotlightDisplayed(type: String): Boolean {
        return prefs.getBoolean(type, false)
    }

    /**
     * A null entity leads to a null string, and in SharedPreferences putString with null removes
     * the key. After that, getVendorConsents returns null.
     */
    override fun setVendorConsents(vendorConsentsEntity: VendorConsentsEntity?) {
        val vendorConsentsData = vendorConsentsEntity?.let {
            Json.encodeToString(VendorConsentsEntity.serializer(), it)
        }
        prefs.edit {
            putString(VENDOR_CONSENTS, vendorConsentsData)
        }
    }

    override fun getVendorConsents(): VendorConsentsEntity? {
        val vendorConsentsData = prefs.getString(VENDOR_CONSENTS, null)

        return vendorConsentsData?.let {
            // JSON that fails to decode, for example after the entity's fields change, yields null
            // instead of an exception.
            runCatching {
                Json.decodeFromString(VendorConsentsEntity.serializer(), it)
            }.getOrNull()
        }
    }

    /**
     * Returns an empty string when no experiments JSON has been saved.
     */
    override suspend fun getExperiments(): String {
        return prefs.getString(EXPERIMENTS_JSON, "").orEmpty()
    }

    override suspend fun setExperiments(experimentsJson: String) {
        prefs.edit {
            putString(EXPERIMENTS_JSON, experimentsJson)
        }
    }

    /**
     * The default is false, so downloads over cellular stay off until allowed.
     */
    override fun cellularDataDownloadAllowed(): Boolean = prefs.getBoolean(
        CELLULAR_DATA_DOWNLOAD_ALLOWED,
        false
    )

    override fun setCellularDataDownloadAllowed(cellularDataDownloadAllowed: Boolean) {
        prefs.edit {
            putBoolean(
                CELLULAR_DATA_DOWNLOAD_ALLOWED,
                cellularDataDownloadAllowed
            )
        }
    }

    /**
     * Returns 0 when the simplified prompt has never been recorded.
     */
    override fun getSimplifiedLoginPromptDisplayedTime(): Long =
        prefs.getLong(
            SIMPLIFIED_LOGIN_PROMPT_DISPLAYED_TIME,
            0L
        )

    override fun setSimplifiedLoginPromptDisplayedTime(time: Long) {
        prefs.edit {
            putLong(
                SIMPLIFIED_LOGIN_PROMPT_DISPLAYED_TIME,
                time
            )
        }
    }

    /**
     * These are the key names used with prefs. Changing a value orphans whatever data was already
     * stored under the old name.
     */
    companion object {
        const val HERMES_PREFERENCES_NAME = "HERMES_PREFERENCES"
        const val FORCE_TAKEOVER_AD = "FORCE_TAKEOVER_AD"
        const val USE_FLEXBOX_FOR_COLLECTIONS = "USE_FLEXBOX_FOR_COLLECTIONS"
        const val ONBOARDING_ONCE_MORE_KEY = "SHOW_ONBOARDING_ONCE_MORE"
        private const val DISABLE_IMA_ADS = "DISABLE_IMA_ADS"
        private const val DISABLE_GEOBLOCK = "DISABLE_GEOBLOCK"
        const val TEST_GROUP = "TEST_GROUP"
        const val THEME_SETTING = "THEME_SETTING"
        const val PODCAST_SPEED = "PODCAST_SPEED"
        private const val SHOW_PODCAST_INFO_DIALOG = "SHOW_PODCAST_INFO_DIALOG"
        const val TAKEOVER_TIMESTAMP = "TAKEOVER_TIMESTAMP"
        private val FLEXIBLE_UPDATE_ASK_TIMESTAMP = "FLEXIBLE_UPDATE_ASK_TIMESTAMP"
        private val IMMEDIATE_UPDATE_ASK_TIMESTAMP = "IMMEDIATE_UPDATE_ASK_TIMESTAMP"
        const val PREFERRED_SUBTITLES_LANGUAGE = "PREFERRED_SUBTITLES_LANGUAGE"
        const val LOGIN_PROMPT_SHOW_TIME = "LOGIN_PROMPT_SHOW_TIME"
        const val LOGIN_PROMPT_FORCED = "LOGIN_PROMPT_FORCED"
        const val STICKY_LOGIN_WALL_FORCED = "STICKY_LOGIN_WALL_FORCED"
        const val STICKY_LOGIN_WALL_COLLAPSED = "STICKY_LOGIN_WALL_COLLAPSED"
        const val LOGIN_PROMPT_CONDITION_CHECK = "LOGIN_PROMPT_CONDITION_CHECK"
        private const val VENDOR_CONSENTS = "VENDOR_CONSENTS"
        private const val EXPERIMENTS_JSON = "EXPERIMENTS_JSON"
        private const val CELLULAR_DATA_DOWNLOAD_ALLOWED = "CELLULAR_DATA_DOWNLOAD_ALLOWED"
        private const val SIMPLIFIED_LOGIN_PROMPT_DISPLAYED_TIME = "SIMPLIFIED_LOGIN_PROMPT_DISPLAYED_TIME"

    }
}
