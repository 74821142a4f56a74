/*
 * Wraps an image URL with its t[] size parameter set to one of the fixed sizes; the result is
 * computed once at construction and returned by toString.
 */
package com.oblera.publishing.hermes.core.media.model

import java.net.URI
import java.net.URLDecoder

class MediaImage(stringUrl: String, size: Size) {

  enum class Size(val value: String) {
    S460x748q80("460x748q80"),
    S440X440Q80("440x440q80"),
    S1400X1400Q100("1400x1400q100"),
  }

  private val url: String =
    createUrlWithSize(parseUri(stringUrl), size = size)

  private fun parseUri(stringUrl: String): URI =
    try {
      URI(URLDecoder.decode(stringUrl, "UTF-8"))
    } catch (e: Exception) {
      // If decoding fails, each % not followed by two hex digits is escaped, so a%zz becomes
      // a%25zz.
      URI(stringUrl.replace(Regex("%(?![0-9A-Fa-f]{2})"), "%25"))
    }

  private fun createUrlWithSize(uri: URI, size: Size): String {
    // Without a query, uri.query is null, the split throws, and the empty list leads to the ?t[]=
    // branch.
    val queryParams = try { uri.query.split("&") } catch (e: Exception) { emptyList() }

    if (queryParams.isEmpty()) {
      return "$uri?t[]=${size.value}"
    }

    val tParam = queryParams.find { it.startsWith("t[]") }

    return if (tParam != null) {
      uri.toString().replace(tParam, "t[]=${size.value}")
    } else {
      "$uri&t[]=${size.value}"
    }
  }

  override fun toString(): String = url

  companion object {
    fun from(stringUrl: String?, size: Size): MediaImage? = stringUrl?.let { MediaImage(it, size) }
  }
}
