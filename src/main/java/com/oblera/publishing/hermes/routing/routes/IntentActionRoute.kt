/*
 * Turns mailto, tel and intent URIs from a NavigationData into Android intents and returns null
 * for every other URL. A mailto URI opens a send-to intent and a tel URI opens the dialer. An
 * intent URI is parsed and narrowed, then returned only if its package has a launch intent;
 * otherwise a store page for that package is returned.
 */
package com.oblera.publishing.hermes.routing.routes

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.net.URISyntaxException
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

class IntentActionRoute(
    private val context: Context,
) : RouteResolver {
    override val order: Int = 5

    override fun getIntent(navigation: NavigationData): Intent? {
        if (navigation.url.startsWith("mailto:")) {
            return Intent(Intent.ACTION_SENDTO, Uri.parse(navigation.url))
        }

        if (navigation.url.startsWith("tel:")) {
            return Intent(Intent.ACTION_DIAL, Uri.parse(navigation.url))
        }

        if (navigation.url.startsWith("intent:")) {
            val intent = try {
                Intent.parseUri(navigation.url, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                return null
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing any component and selector named in the URI leaves the target to be chosen
            // by action, data, categories and package.
            intent.component = null
            intent.selector = null
            val packageName = intent.`package`
            // An intent URI that names no package is not returned and falls through to null.
            if (packageName != null) {
                return if (isAppInstalledFor(context, packageName)) {
                    intent
                } else {
                    playStoreIntentFor(packageName)
                }
            }
        }

        return null
    }

    /**
     * A package counts as installed when the package manager gives a launch intent for it.
     */
    private fun isAppInstalledFor(
        context: Context,
        packageName: String,
    ): Boolean =
        context.packageManager
            .getLaunchIntentForPackage(packageName) != null

    private fun playStoreIntentFor(packageName: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
}
