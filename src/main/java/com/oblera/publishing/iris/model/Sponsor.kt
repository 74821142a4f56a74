package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonClass

/**
 * Describes a sponsor.
 * 
 */
@JsonClass(generateAdapter = true)
public data class Sponsor(
  /**
   * The logo of the sponsor
   * 
   */
  public val logo: ImageAsset,
  /**
   * The title of the sponsor.
   * 
   */
  public val title: String,
  /**
   * The link to the sponsor's page
   * 
   */
  public val url: String
)
