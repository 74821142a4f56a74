/*
 * Turns mailto:, tel: and intent: URLs into Android intents. Only the prefix decides, checked in
 * that order, and any other URL gives null. A mailto URL opens a send-to composer, and a tel URL
 * opens the dialer without placing a call.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import java.net.URISyntaxException

class IntentActionRoute(
    private val context: Context
) : RouteResolver {

    override fun getIntent(navigation: NavigationData): Intent? = when {
        navigation.url.startsWith("mailto:") -> {
            Intent(Intent.ACTION_SENDTO, navigation.url.toUri())
        }
        navigation.url.startsWith("tel:") -> {
            Intent(Intent.ACTION_DIAL, navigation.url.toUri())
        }
        navigation.url.startsWith("intent:") -> {
            try {
                // A malformed intent URI becomes null, so the route declines it instead of
                // throwing.
                Intent.parseUri(navigation.url, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                null
            }?.let { intent ->
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // The component and selector taken from the URI are dropped and BROWSABLE is
                    // added, so the intent resolves implicitly to activities that declare that
                    // category.
                    intent.component = null
                    intent.selector = null
                    // Falls back to the Play Store page when the target app is not installed
                    intent.`package`?.let { packageName ->
                        if (!context.isAppInstalledFor(packageName)) {
                            playStoreIntentFor(packageName)
                        } else {
                            intent
                        }
                    } ?: intent
                }
        }
        else -> null
    }

    /**
     * An app counts as installed only if it has a launch intent, so an installed app without one
     * also falls back to the store page.
     */
    private fun Context.isAppInstalledFor(packageName: String) =
        packageManager.getLaunchIntentForPackage(packageName) != null

    private fun playStoreIntentFor(packageName: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
    }
}
