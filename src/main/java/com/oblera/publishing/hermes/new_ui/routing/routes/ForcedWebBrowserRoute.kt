/*
 * Sends URLs that fully match any configured regex to an external web browser instead of the app.
 * getIntent tests the URL, then getBrowserIntentFor asks the package manager which activity would
 * handle a VIEW intent for it. If that activity is marked default, the intent is pinned to its
 * package. If it is not, a chooser is built over the matching apps outside this package. If
 * nothing resolves, or only this app does, the result is null with a logged warning.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.logger.Logger
import kotlin.text.Regex

internal class ForcedWebBrowserRoute(
   val context: Context,
    private val regexList: List<Regex>
) : RouteResolver {
    override val order = 10

    /**
     * Regex.matches needs the whole URL to match, not a substring, and an empty regex list never
     * matches, so null is returned.
     */
    override fun getIntent(navigation: NavigationData): Intent? = navigation
        .takeIf { regexList.firstOrNull { regex -> regex.matches(navigation.url) } != null }
        ?.let { getBrowserIntentFor(navigation.url) }

    @Suppress("ComplexCondition")
    private fun getBrowserIntentFor(url: String): Intent? {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val defaultBrowserResolveInfo = context.packageManager.resolveActivity(
            browserIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // A ResolveInfo with isDefault true is used directly, one with isDefault false falls back
        // to a chooser, and a null ResolveInfo means no activity can view the URL.
        return when {
            defaultBrowserResolveInfo?.isDefault == true ->
                prepareDefaultWebBrowserIntent(browserIntent, defaultBrowserResolveInfo)

            defaultBrowserResolveInfo?.isDefault == false ->
                tryPreparingCustomLauncherActivity(browserIntent)

            else -> {
                Logger.w(TAG) { "No web browsers found on this device" }
                return null
            }
        }
    }

    /**
     * Makes one package-pinned copy of the VIEW intent per resolved activity, skipping this app's
     * own package so the URL cannot route back into it.
     */
    private fun tryPreparingCustomLauncherActivity(browserIntent: Intent): Intent? {
        Logger.w(TAG) { "Unable to determine default browser on this device" }
        Logger.w(TAG) { "Trying to prepare intent chooser" }

        val webBrowserIntents = mutableListOf<Intent>()

        context.packageManager.queryIntentActivities(browserIntent, 0)
            .forEach { resolveInfo ->
                if (resolveInfo.activityInfo.packageName != context.packageName) {
                    webBrowserIntents.add(Intent(browserIntent).apply {
                        `package` = resolveInfo.activityInfo.packageName
                    })
                }
            }

        // The first copy becomes the chooser target and the rest go in EXTRA_INITIAL_INTENTS; with
        // three browsers found, one is the target and two are initial intents.
        return if (webBrowserIntents.size == 0) {
            Logger.w(TAG) { "No web browsers found on this device" }
            null
        } else Intent.createChooser(webBrowserIntents.removeAt(0), null)
            .apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, webBrowserIntents.toTypedArray())
            }
    }

    /**
     * Mutates and returns the same intent; a null activityInfo sets the package to null, which
     * leaves the intent unpinned.
     */
    private fun prepareDefaultWebBrowserIntent(
        browserIntent: Intent,
        defaultBrowserResolveInfo: ResolveInfo
    ): Intent = browserIntent.apply {
        val defaultPackageName = defaultBrowserResolveInfo.activityInfo?.packageName
        Logger.w(TAG) { "Found default web browser, package name: $defaultPackageName" }
        setPackage(defaultPackageName)
    }

    companion object {
        private const val TAG = "ForcedWebBrowserRoute"
    }
}
