/*
 * Builds and fills in Gson JSON fragments for Pulse tracking events from the stored Pulse
 * configuration, theme and night-mode state, page and session stores, and the event's own data.
 * Most methods either mutate a JsonObject the caller passes in, or return a new fragment for the
 * caller to attach. Map and list payloads are turned into Gson trees by serializing them to a JSON
 * string and parsing it back. The remaining helpers are pure lookups that turn screen names and
 * paywall values into the strings sent in tracking.
 */
package com.oblera.publishing.hermes.pulse.creators

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration
import com.oblera.publishing.hermes.core.preferences.ThemeSettingStorage
import com.oblera.publishing.hermes.pulse.getJsonObjectOrCreate
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.pulse.creators.helper.PulseIsNightModeHelper
import com.oblera.publishing.hermes.pulse.store.PulseObjectPageStore
import com.oblera.publishing.hermes.pulse.store.PulsePageSessionStore
import com.oblera.publishing.hermes.tracking.model.EngagementObjectData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.ui.common.DarkModeSetting
import com.oblera.publishing.logger.Logger

class SharedPulseJsonCreator(
    private val pulseConfiguration: PulseConfiguration,
    private val themeSettingStorage: ThemeSettingStorage,
    private val nightModeHelper: PulseIsNightModeHelper,
    private val pulseObjectPageStore: PulseObjectPageStore,
    private val pulsePageSessionStore: PulsePageSessionStore,
    private val gson: Gson,
) {
    /**
     * Mutates the passed object in place and returns that same instance, so callers can chain it
     * or ignore the result.
     */
    internal fun addProductTag(
        currentProviderObject: JsonObject,
        isArticlePremium: Boolean,
    ): JsonObject =
        currentProviderObject.apply {
            set(
                "productTag",
                if (isArticlePremium) {
                    pulseConfiguration.productTagPremium
                } else {
                    pulseConfiguration.productTag
                },
            )
        }

    internal fun addSptCustomDarkModeValues(jsonObject: JsonObject) {
        jsonObject.set("spt:interfaceStyle", if (nightModeHelper.isNightMode()) "dark" else "light")
        // The stored theme setting is read with the default setting's name as fallback. Any value
        // other than the two system-driven modes means the user forced a style, so for example
        // "FOLLOW_SYSTEM" gives false.
        val isOverrideStyleUsed =
            themeSettingStorage.getThemeSetting(DarkModeSetting.defaultValue.name).let {
                it != "FOLLOW_SYSTEM" && it != "BATTERY_SAVER"
            }
        jsonObject.set("spt:isOverrideStyleUsed", isOverrideStyleUsed)
    }

    @Suppress("TooGenericExceptionCaught")
    internal fun parseMapToJsonObject(pulseObject: Map<String, Any>): JsonObject =
        try {
            // Round-trips through a JSON string to get a Gson tree. A top-level value that is not
            // an object makes asJsonObject throw, and the catch turns that, like any serialization
            // error, into an empty object.
            JsonParser.parseString(gson.toJson(pulseObject)).asJsonObject!!
        } catch (e: Exception) {
            Logger.d(TAG) { "Error while parsing iris remote tracking object $e" }
            JsonObject()
        }

    @Suppress("TooGenericExceptionCaught")
    internal fun parseListOfMapToJsonArray(pulseArray: List<Map<String, Any>>): JsonArray? =
        try {
            // Unlike the map variant, a failure here yields null rather than an empty container,
            // so callers must handle null.
            JsonParser.parseString(gson.toJson(pulseArray)).asJsonArray
        } catch (e: Exception) {
            Logger.d(TAG) { "Error while parsing iris remote tracking array $e" }
            null
        }

    /**
     * The two duration fields come from the page session store, not from the engagement data. All
     * other fields are copied unchanged from engagementObjectData.
     */
    internal fun createEngagement(engagementObjectData: EngagementObjectData): JsonObject =
        JsonObject().apply {
            set("activityDuration", pulsePageSessionStore.activityTimeOnPage)
            set("duration", pulsePageSessionStore.timeOnPage)
            set("maxObjectViewPercentage", engagementObjectData.maxObjectViewPercentage)
            set("maxPageScrollPosition", engagementObjectData.maxPageScrollPosition)
            set("maxPageViewPercentage", engagementObjectData.maxPageViewPercentage)
            set("objectViewPercentage", engagementObjectData.objectViewPercentage)
            set("pageScrollPosition", engagementObjectData.pageScrollPosition)
            set("pageViewPercentage", engagementObjectData.pageViewPercentage)
        }

    internal fun addObjectPage(event: JsonObjectWithEvent): JsonObjectWithEvent =
        event.apply {
            jsonObject.getJsonObjectOrCreate("object") {
                // Only fill in the page object when the event does not carry one yet
                if (get("page") == null) {
                    // The store may have no data for this event, and then no page entry is added.
                    // @id and name are always written when data exists, while @type and url are
                    // written only when they are non-null.
                    pulseObjectPageStore.getObjectPageData(event)?.let { pageObjectData ->
                        val pageJsonObject =
                            JsonObject().apply {
                                pageObjectData.fullObjectId.let { set("@id", it) }
                                pageObjectData.type?.let { set("@type", it) }
                                pageObjectData.url?.let { set("url", it) }
                                pageObjectData.title.let { set("name", it) }
                            }
                        set("page", pageJsonObject)
                    }
                }
            }
        }

    /**
     * Branches are tried top to bottom and the first match wins, so "welcome_screen" resolves by
     * client id to "initial_welcome", "hello" or "ending_welcome". For a client id not listed, and
     * for any unlisted screen name such as "settings", the input is returned unchanged.
     */
    internal fun mapScreenNameToTrackingScreenName(screenName: String): String =
        when {
            screenName == "welcome_in_ab_screen" -> "initial_welcome"

            screenName == "welcome_in_vg_screen" -> "initial_welcome"

            screenName == "welcome_screen" && pulseConfiguration.clientId == "e24" -> "initial_welcome"

            screenName == "welcome_screen" && pulseConfiguration.clientId == "aftenposten" -> "hello"

            screenName == "welcome_screen" && pulseConfiguration.clientId == "bt" -> "hello"

            screenName == "welcome_screen" && pulseConfiguration.clientId == "stavangeraftenblad" -> "hello"

            screenName == "location_onboarding_screen" -> "location"

            screenName == "podcast_screen" -> "podcast"

            screenName == "push_screen" -> "push_topics"

            screenName == "login_screen" -> "login"

            screenName == "finish_screen" -> "ending_welcome"

            screenName == "welcome_screen" && pulseConfiguration.clientId == "aftonbladet" -> "ending_welcome"

            screenName == "welcome_screen" && pulseConfiguration.clientId == "vg" -> "ending_welcome"

            else -> screenName
        }

    @Suppress("ReturnCount")
    internal fun getAccessLevelName(
        articleAccessRestrictions: List<String>,
        paywall: EventHermesPaywall,
    ): String {
        // Explicit article restrictions take precedence over the paywall value; for example ["a",
        // "b"] gives "a, b" whatever the paywall is.
        if (articleAccessRestrictions.isNotEmpty()) {
            return articleAccessRestrictions.joinToString(separator = ", ")
        }
        // The when covers every paywall constant handled here and returns lowercase labels, unlike
        // the capitalized ones from getAccessLevel.
        return when (paywall) {
            EventHermesPaywall.OPEN -> "free"
            EventHermesPaywall.CLOSED -> "paid"
            EventHermesPaywall.METERED -> "meter"
            EventHermesPaywall.LOGIN -> "login"
        }
    }

    @Suppress("ReturnCount")
    internal fun getAccessLevel(paywall: EventHermesPaywall): String =
        when (paywall) {
            EventHermesPaywall.OPEN -> "Free"
            EventHermesPaywall.CLOSED -> "Paid"
            EventHermesPaywall.METERED -> "Meter"
            EventHermesPaywall.LOGIN -> "Login"
        }

    companion object {
        private const val TAG = "SharedPulseJsonCreator"
    }
}
