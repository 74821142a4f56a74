/*
 * Holds the fields of a PSI properties object; the Json annotations map snake_case keys to these
 * names, and only the two URLs may be null.
 */
package com.oblera.publishing.hermes.core.network.psi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Properties(
        val title: String,
        @Json(name = "non_logged_in_url") val nonLoggedInUrl: String?,
        @Json(name = "logged_in_url") val loggedInUrl: String?,
        val description: String,
        @Json(name = "cta_url") val ctaUrl: String,
        @Json(name = "cta_text") val ctaText: String,
        @Json(name = "close_text") val closeText: String
)
