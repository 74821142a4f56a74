/*
 * Builds the Intent that opens the full forecast for a place. When the package manager returns a
 * launch intent for the named weather app, that intent is turned into a browsable VIEW of the
 * forecast URL. Otherwise a plain VIEW intent on a URL built with an extra true argument is
 * returned.
 */
package com.oblera.publishing.weather.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object KlartForecastIntentProvider {

    fun getIntent(context: Context, countryCode: String, region: String, placeName: String): Intent {

        val intent = context.packageManager.getLaunchIntentForPackage("se.klart.weatherapp")

        intent?.apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            // A launch intent carries CATEGORY_LAUNCHER, so it is removed to leave a browsable
            // VIEW of the URL.
            removeCategory(Intent.CATEGORY_LAUNCHER)
            data = Uri.parse(FullForecastUrlProvider.getUrl(countryCode, region, placeName))
        } ?: return createUrlIntent(countryCode, region, placeName)

        return intent
    }

    /**
     * Used only when no launch intent exists; its URL differs from the in-app one only by the
     * trailing true argument.
     */
    private fun createUrlIntent(countryCode: String, region: String, placeName: String) =
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(
                FullForecastUrlProvider.getUrl(
                    countryCode,
                    region,
                    placeName,
                    true
                )
            )
        }
}
