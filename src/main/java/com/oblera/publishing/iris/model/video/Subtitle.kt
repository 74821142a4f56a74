/*
 * Holds one subtitle track's language, URL and whether it is the default track.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subtitle(

  @Json(name = "language")
  val language: String,

  @Json(name = "url")
  val url: String,

  @Json(name = "default")
  val default: Boolean = false,
)
