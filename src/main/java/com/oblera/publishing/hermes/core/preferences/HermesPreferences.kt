/*
 * Combines the app's separate storage contracts into one preferences interface and adds settings
 * for geoblocking, IMA ads, takeover ad forcing and timing, in-app update prompt timestamps,
 * podcast speed and the podcast info dialog. An implementation must satisfy every inherited
 * storage interface, so callers can depend on this whole type or on one narrow contract. The
 * flexible and immediate in-app update timestamps are kept apart, so each kind of update request
 * has its own last-asked time.
 */
package com.oblera.publishing.hermes.core.preferences

import com.oblera.publishing.hermes.auth.storage.UserStorage
import com.oblera.publishing.hermes.core.consent.ConsentStorage
import com.oblera.publishing.hermes.core.media.model.PodcastSpeed

interface HermesPreferences :
    UserStorage,
    LaunchEventStorage,
    LoginPromptStorage,
    StickyLoginWallStorage,
    TestGroupStorage,
    ThemeSettingStorage,
    PreferredSubtitlesLanguageStorage,
    SpotlightStorage,
    ConsentStorage,
    ExperimentsStorage,
    PodcastOfflineSettingsStorage,
    SimplifiedLoginPromptStorage,
    OnboardingStorage {
    fun geoblockDisabled(): Boolean
    fun setDisableGeoblock(value: Boolean)

    fun imaAdsDisabled(): Boolean
    fun setDisableImaAds(value: Boolean)

    /** Whether section feeds come from Iris' section endpoint as flexbox layouts. */
    fun useFlexboxForCollections(): Boolean

    fun forceTakeoverAd(): Boolean
    fun setForceTakeoverAd(value: Boolean)
    fun setTakeoverAdShownTimestamp(timestamp: Long)
    fun takeoverAdShownTimestamp(): Long

    /**
     * These override members declared in a super-interface and stay abstract, so implementations
     * must still provide them; as a Set, repeated identical timestamps collapse into one entry.
     */
    override fun addLoginPromptShownTime(timeInMillis: Long)
    override fun getLoginPromptShownTimes(): Set<Long>

    fun getFlexibleInAppUpdateAskTimeStamp(): Long
    fun setFlexibleInAppUpdateAskTimeStamp(timestamp: Long)

    fun getImmediateInAppUpdateAskTimeStamp(): Long
    fun setImmediateInAppUpdateAskTimeStamp(timestamp: Long)

    fun setPodcastSpeed(podcastSpeed: PodcastSpeed)
    fun getPodcastSpeed(): PodcastSpeed

    /** Whether pausing an article's podcast still shows the podcast info dialog; true until it has shown. */
    fun shouldShowPodcastInfoDialog(): Boolean
    fun setShouldShowPodcastInfoDialog(value: Boolean)
}
