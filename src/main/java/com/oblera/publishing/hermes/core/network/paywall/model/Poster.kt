/*
 * Poster content carried as two required strings, html and css.
 */
package com.oblera.publishing.hermes.core.network.paywall.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Poster(
    val html: String,
    val css: String,
)
