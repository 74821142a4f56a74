/*
 * Gets a URL's host through OkHttp parsing, or null if the string does not parse. Also upgrades
 * protocol-relative and http links to https.
 */
package com.oblera.publishing.common

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

fun String.extractHost(): String? = this.toHttpUrlOrNull()?.host

fun String.fixRelativeProtocol(): String = if (startsWith("//")) replaceFirst("//", "https://", ignoreCase = true) else this

/**
 * Rewrites every occurrence of the scheme, not only a leading one.
 */
fun String.fixHttp(): String = replace("http://", "https://", ignoreCase = true)
