/*
 * Holds a URL to open, with an optional referrer URL that defaults to null.
 */
package com.oblera.publishing.hermes.presentation.web.model

data class Redirection(
    val url: String = "",
    val referrerUrl: String? = null
)
