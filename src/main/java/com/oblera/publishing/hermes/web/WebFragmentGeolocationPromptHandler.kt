/*
 * Routes geolocation permission prompts from the web view to the fragment through a plain function
 * type.
 */
package com.oblera.publishing.hermes.web

import android.webkit.GeolocationPermissions

/**
 * Handles geolocation permission prompts for the web view.
 */
internal class WebFragmentGeolocationPromptHandler(
    private val fragment: WebFragment
) : (String?, GeolocationPermissions.Callback?) -> Unit {
    override fun invoke(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // A null origin or callback is passed on unchecked.
        fragment.onWebViewGeoLocationPermissionShowPrompt(origin, callback)
    }
}
