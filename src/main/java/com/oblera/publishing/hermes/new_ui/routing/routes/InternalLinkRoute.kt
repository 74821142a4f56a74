/*
 * Maps URLs that use the configured scheme or the additional scheme to in-app destinations, chosen
 * by host: settings, bookmarks, read_history, push_history or onboarding. Only settings/push leads
 * to notification settings. For that path, both getIntent and getNavDirections start campaign
 * tracking from a utm_campaign parameter and then delegate to
 * NotificationSettingsActivityResolver. That resolver returns an intent from API 26 on and
 * navigation directions below it.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.new_ui.routing.NotificationSettingsActivityResolver
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.PushSettingsCampaignTracker

class InternalLinkRoute(
    private val context: Context,
    private val routerConfiguration: RouterConfiguration,
    private val campaignTracker: PushSettingsCampaignTracker
) : RouteResolver {

    override fun getIntent(navigation: NavigationData): Intent? {
        val uri = navigation.url.toUri()
        val schema = uri.scheme
        val host = uri.host
        val routeSegment = uri.pathSegments?.firstOrNull()

        return when {
            // The intent side handles only settings/push; every other internal link is resolved
            // through getNavDirections.
            isSchemaCorrect(schema) && host == "settings" && routeSegment == "push" -> {
                startCampaignTracking(navigation)
                NotificationSettingsActivityResolver.getIntent(context)
            }
            else -> {
                null
            }
        }
    }

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        val uri = navigation.url.toUri()
        val schema = uri.scheme
        val host = uri.host
        val routeSegment = uri.pathSegments?.firstOrNull()
        val referrer = navigation.referrer

        return when {
            // A link with a null host or a scheme matching neither configured scheme gives null.
            isSchemaCorrect(schema) && host != null -> {
                when (host) {
                    "settings" -> {
                        // Any settings path other than push, including no path at all, opens the
                        // general settings screen.
                        if (routeSegment != "push") {
                            NavGraphUiDirections.actionGlobalSettings(referrer)
                        } else {
                            // Tracking starts even on API 26 and above, where the directions
                            // returned here are null.
                            startCampaignTracking(navigation)
                            NotificationSettingsActivityResolver.getNavDirections(referrer)
                        }
                    }
                    "bookmarks" -> NavGraphUiDirections.actionGlobalBookmarks(referrer)
                    "read_history" -> NavGraphUiDirections.actionGlobalReadHistory(referrer)
                    "push_history" -> NavGraphUiDirections.actionGlobalPushHistory(referrer)
                    "onboarding" -> NavGraphUiDirections.actionGlobalOnboarding()
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Returns the campaign value, or null; no tracking starts when utm_campaign is absent.
     */
    private fun startCampaignTracking(navigationData: NavigationData) =
        navigationData.url.toUri().getQueryParameter("utm_campaign")?.also {
            campaignTracker.startCampaignTracking(it)
        }

    private fun isSchemaCorrect(schema: String?): Boolean {
        // Both configured schemes are compared exactly and case-sensitively.
        return schema == routerConfiguration.schema || schema == routerConfiguration.additionalSchema
    }
}
