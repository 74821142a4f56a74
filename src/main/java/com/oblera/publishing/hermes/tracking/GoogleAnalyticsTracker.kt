/*
 * Translates the app's tracking events into Firebase Analytics log calls. track receives an Event,
 * picks a handler by its runtime type, and each handler fills a Bundle of parameters and sends it
 * under a fixed or derived event name. Every handler reads the shared lateinit analytics property,
 * so init must run with a Context before the first track call, or that read throws
 * UninitializedPropertyAccessException. Events whose type matches no branch in track are dropped
 * without logging. Some handlers build their Bundle through the companion helper logEvent, and the
 * others build it inline with apply.
 */
package com.oblera.publishing.hermes.tracking

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.oblera.publishing.hermes.core.events.AdLoadedEvent
import com.oblera.publishing.hermes.core.events.AdLoadingErrorEvent
import com.oblera.publishing.hermes.core.events.ArticleLoadFailed
import com.oblera.publishing.hermes.core.events.BookmarkCountEvent
import com.oblera.publishing.hermes.core.events.CommentsEvent
import com.oblera.publishing.hermes.core.events.GeoLocationPermissionEvent
import com.oblera.publishing.hermes.core.events.GeolocationEvent
import com.oblera.publishing.hermes.core.events.LoginWallDialogEvent
import com.oblera.publishing.hermes.core.events.MenuItemClick
import com.oblera.publishing.hermes.core.events.NamedEvent
import com.oblera.publishing.hermes.core.events.NetworkRequestFail
import com.oblera.publishing.hermes.core.events.PreferenceMigrationEvent
import com.oblera.publishing.hermes.core.events.PushSettingsEnteredFromCampaignEvent
import com.oblera.publishing.hermes.core.events.PushSettingsMaybeChangedEvent
import com.oblera.publishing.hermes.core.events.SifoNotInitializedEvent
import com.oblera.publishing.hermes.core.events.SpidError
import com.oblera.publishing.hermes.core.events.SpidRetryEvent
import com.oblera.publishing.hermes.core.events.SpidTooManyRequestsEvent
import com.oblera.publishing.hermes.core.events.ToolbarItemClick
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.logger.Logger

class GoogleAnalyticsTracker : Tracker {

    companion object {
        /**
         * Resolves to "GoogleAnalyticsTracker" and is used as the log tag for the debug messages
         * in init and trackSpidRetry.
         */
        private val TAG = GoogleAnalyticsTracker::class.java.simpleName
        /**
         * Creates an empty Bundle, runs block with that Bundle as receiver so callers can write
         * putString directly, then sends it. It sits in the companion and has no access to the
         * instance, so callers pass the analytics instance in.
         */
        private fun logEvent(
            analytics: FirebaseAnalytics,
            eventString: String,
            block: Bundle.() -> Unit,
        ) {
            val bundle = Bundle()
            bundle.block()
            analytics.logEvent(eventString, bundle)
        }
    }

    fun init(context: Context) {
        // getInstance returns the process-wide FirebaseAnalytics object, so calling init again
        // only reassigns the same instance.
        analytics = FirebaseAnalytics.getInstance(context)
        Logger.d(TAG, "Google Analytics for Firebase tracker initialized")
    }

    /**
     * Assigned only by init; every track handler reads it.
     */
    lateinit var analytics: FirebaseAnalytics

    override fun track(event: Event) {
        // The first matching branch wins, so if an event were an instance of two listed types, the
        // earlier branch would handle it. An event type with no branch here produces no log.
        when (event) {
            is SifoNotInitializedEvent -> {
                trackSifoNotInitializedEvent(event)
            }
            is NamedEvent -> {
                trackSimpleAnalyticsEvent(event)
            }
            is ArticleLoadFailed -> {
                trackArticleError(event)
            }
            is PreferenceMigrationEvent -> {
                trackMigrationEvent(event)
            }
            is CommentsEvent -> {
                trackCommentEvent(event)
            }
            is NetworkRequestFail -> {
                trackNetworkRequestFail(event)
            }
            is AdLoadedEvent -> {
                trackAdLoadedEvent(event)
            }
            is AdLoadingErrorEvent -> {
                trackAdLoadingErrorEvent(event)
            }
            is GeoLocationPermissionEvent -> {
                trackGeoLocationPermission(event)
            }
            is SpidError -> {
                trackSpidError(event)
            }
            is SpidRetryEvent -> {
                trackSpidRetry(event)
            }
            is SpidTooManyRequestsEvent -> {
                trackSpidTooManyRequestsEvent(event)
            }
            is GeolocationEvent -> {
                trackGeoLocationEvent(event)
            }
            is BookmarkCountEvent -> {
                trackBookmarkCountEvent(event)
            }
            is PushSettingsEnteredFromCampaignEvent -> {
                trackPushSettingsEnteredFromCampaignEvent(event)
            }
            is PushSettingsMaybeChangedEvent -> {
                trackPushSettingsMaybeChangedEvent(event)
            }
            is LoginWallDialogEvent -> {
                trackLoginWallDialogEvent(event)
            }
            is MenuItemClick -> {
                trackMenuItemClickEvent(event)
            }
            is ToolbarItemClick -> {
                trackToolbarItemClickEvent(event)
            }
        }
    }

    private fun trackSifoNotInitializedEvent(event: SifoNotInitializedEvent) {
        logEvent(analytics, "sifo_not_initialized") {
            // The count is sent as text, so Analytics receives a string parameter rather than a
            // numeric one.
            putString("objectInitializationCount", event.eventCount.toString())
        }
    }

    private fun trackSpidTooManyRequestsEvent(event: SpidTooManyRequestsEvent) {
        logEvent(analytics, "spid_too_many_requests") {
            putString("message", event.message)
        }
    }

    private fun trackToolbarItemClickEvent(event: ToolbarItemClick) {
        logEvent(analytics, "toolbar_item_click") {
            putString("toolbar_item", event.name)
        }
    }

    private fun trackMenuItemClickEvent(event: MenuItemClick) {
        logEvent(analytics, "menu_item_click") {
            // Sends only the item's name; the rest of the item object is not logged.
            putString("menu_item", event.item.name)
        }
    }

    private fun trackLoginWallDialogEvent(event: LoginWallDialogEvent) {
        // This when is an expression with no else, so it must cover every LoginWallDialogEvent
        // subtype. Success gives "login_wall_dialog_login_success" and Failure gives
        // "login_wall_dialog_login_failure".
        val eventName = "login_wall_dialog_login_${
            when (event) {
                is LoginWallDialogEvent.Success -> {
                    "success"
                }
                is LoginWallDialogEvent.Failure -> {
                    "failure"
                }
            }
        }"
        logEvent(analytics, eventName) {
            putString("origin", event.origin)
        }
    }

    private fun trackBookmarkCountEvent(event: BookmarkCountEvent) {
        val bundle = Bundle().apply {
            putString("bookmark_count_group", event.countString)
        }

        analytics.logEvent("bookmark_count", bundle)
    }

    private fun trackSimpleAnalyticsEvent(event: NamedEvent) {
        // A null Bundle sends the event with no parameters; the event's own name is used directly
        // as the Analytics event name.
        analytics.logEvent(event.name, null)
    }

    private fun trackAdLoadedEvent(event: AdLoadedEvent) {
        val bundle =
            Bundle().apply {
                putString("inventoryCode", event.inventoryCode)
                // Converting to Float before dividing keeps the fraction. For example, 1500
                // becomes 1.5f, whereas integer division would give 1.
                putFloat("duration", event.duration.toFloat() / 1000)
                // The category string comes from the event itself; this tracker does no bucketing.
                putString("durationCategory", event.speedCategory())
            }

        analytics.logEvent("ad_loading", bundle)
    }

    private fun trackGeoLocationPermission(event: GeoLocationPermissionEvent) {
        val bundle =
            Bundle().apply {
                // The Boolean is sent as the text "true" or "false", not as a boolean parameter.
                putString("isEnabled", event.isEnabled.toString())
                putString("status", event.status.value)
            }
        analytics.logEvent("location_authorization_status", bundle)
    }

    private fun trackArticleError(event: ArticleLoadFailed) {
        val bundle =
            Bundle().apply {
                putString("article_id", event.articleId)
                // Unlike isEnabled above, this flag is stored as a real Boolean in the Bundle.
                putBoolean("fallback", event.fallback)
                putThrowable(event.error)
            }

        analytics.logEvent("article_failed", bundle)
    }

    private fun trackMigrationEvent(event: PreferenceMigrationEvent) {
        val bundle =
            Bundle().apply {
                // Maps the flag to one of two labels: true gives "executed" and false gives
                // "skipped_existed".
                putString("result", if (event.anyChanges) "executed" else "skipped_existed")
                putInt("from_version", event.previousVersion)
            }

        analytics.logEvent("prefs_migration", bundle)
    }

    /**
     * Every comment event carries the source parameter. The branches below then add at most one
     * extra key and choose the event name.
     */
    private fun trackCommentEvent(event: CommentsEvent) {
        val bundle =
            Bundle().apply {
                putString("source", event.source.value)
            }

        when (event) {
            is CommentsEvent.Post -> {
                bundle.putString("type", event.type.value)
                analytics.logEvent("comments_post", bundle)
            }
            is CommentsEvent.Display -> {
                bundle.putString("from", event.from.value)
                analytics.logEvent("comments_displayed", bundle)
            }
            is CommentsEvent.ButtonDisplay -> {
                // ButtonDisplay, LoadReplies and ShowFullComment send only the shared source
                // parameter.
                analytics.logEvent("comments_navbutton_displayed", bundle)
            }
            is CommentsEvent.Vote -> {
                bundle.putString("action", event.action.value)
                analytics.logEvent("comments_vote", bundle)
            }
            is CommentsEvent.LoadReplies -> {
                analytics.logEvent("comments_load_replies", bundle)
            }
            is CommentsEvent.ShowFullComment -> {
                analytics.logEvent("comments_show_full_comment", bundle)
            }
        }
    }

    private fun trackNetworkRequestFail(event: NetworkRequestFail) {
        val bundle =
            Bundle().apply {
                // The code is stored as an Int, so reports can filter numerically on status_code.
                putInt("status_code", event.code)
                putString("error_url", event.url)
            }

        analytics.logEvent("network_request_failed", bundle)
    }

    private fun trackSpidError(event: SpidError) {
        val bundle =
            Bundle().apply {
                // message and error_type are common to all three SpidError kinds; only
                // ResumeLastSessionFail adds more.
                putString("message", event.message)
                putString("error_type", event.type)
            }

        when (event) {
            is SpidError.ResumeLastSessionFail -> {
                // with exposes the event's fields unqualified inside the block, while the calls go
                // to bundle through apply. The keys are written exactly as they should appear in
                // reports.
                with(event) {
                    bundle.apply {
                        putString("firstSuccesfulLogin", firstSuccesfulLogin)
                        putString("lastSuccessfulLogin", lastSuccessfulLogin)
                        putString("spidId", spidId)
                        putInt("successfulLoginCount", successfulLoginCount)
                    }
                }
                analytics.logEvent("spid_err_resume_last_session", bundle)
            }
            is SpidError.FetchUserProfileFail -> {
                // FetchUserProfileFail and ProductAccessFail send only the base bundle, each under
                // its own event name.
                analytics.logEvent("spid_err_fetch_user_profile", bundle)
            }
            is SpidError.ProductAccessFail -> {
                analytics.logEvent("product_access_failed", bundle)
            }
        }
    }

    private fun trackSpidRetry(event: SpidRetryEvent) {
        val bundle =
            Bundle().apply {
                // The key is named "retry", but the value it holds is whether the retry succeeded.
                putBoolean("retry", event.retrySucceed)
            }
        // The event name is derived from the method name, lowercased. For example, a method whose
        // name is "Login" gives "spidretry_login". A new method therefore creates a new Analytics
        // event name without any change here.
        val eventName = "spidretry_${event.method.name.lowercase()}"
        Logger.d(TAG, "trackSpidRetry sent with event name: $eventName")
        analytics.logEvent(eventName, bundle)
    }

    private fun trackAdLoadingErrorEvent(event: AdLoadingErrorEvent) {
        val bundle =
            Bundle().apply {
                putString("inv_code", event.inventoryCode)
                // article_id is added only when present, so a missing id leaves the key absent
                // rather than setting it to null.
                event.articleId?.let {
                    putString("article_id", it)
                }
            }

        analytics.logEvent("ad_err_load", bundle)
    }

    private fun trackGeoLocationEvent(event: GeolocationEvent) {
        val bundle =
            Bundle().apply {
                putString("source", event.source)
            }

        // Both outcomes send the same source bundle; only the event name differs between Granted
        // and Denied.
        when (event) {
            is GeolocationEvent.Granted -> analytics.logEvent("geolocation_granted", bundle)
            is GeolocationEvent.Denied -> analytics.logEvent("geolocation_denied", bundle)
        }
    }

    private fun trackPushSettingsEnteredFromCampaignEvent(event: PushSettingsEnteredFromCampaignEvent) {
        val bundle = Bundle().apply {
            // Uses the same campaign_code key as the settings-changed event below, so the two can
            // be joined per campaign.
            putString("campaign_code", event.campaignCode)
        }

        analytics.logEvent("push_campaign_entered", bundle)
    }

    private fun trackPushSettingsMaybeChangedEvent(event: PushSettingsMaybeChangedEvent) {
        val bundle = Bundle().apply {
            putString("campaign_code", event.campaignCode)
            // The delta is a signed Int, so negative values pass through unchanged.
            putInt("channel_delta", event.channelCountDelta)
        }

        analytics.logEvent("push_campaign_settings_changed", bundle)
    }
}
