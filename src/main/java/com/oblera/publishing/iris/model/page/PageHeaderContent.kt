/*
 * Holds a page header's logo, link and two display flags, each of which may be null.
 */
package com.oblera.publishing.iris.model.page

import com.oblera.publishing.iris.model.article.CreationTeaser
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageHeaderContent(
  val logo: CreationTeaser.Image?,
  val url: String?,
  val showWeather: Boolean?,
  val showUserMenu: Boolean?
)
