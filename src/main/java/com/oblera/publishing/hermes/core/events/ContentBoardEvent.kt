/*
 * Click and impression events for a content board item, where both subclasses forward the same six
 * fields unchanged to the sealed parent, which holds them.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

/**
 * These are plain classes rather than data classes, so they get no generated equals, copy or
 * toString.
 */
sealed class ContentBoardEvent(
  val title: String,
  val clientName: String?,
  val publicationName: String,
  val adVersion: String,
  val creativeId: String?,
  val roseId: Long?,
): Event() {

  class Click(
    title: String,
    clientName: String?,
    publicationName: String,
    adVersion: String,
    creativeId: String?,
    roseId: Long?,
  ) : ContentBoardEvent(
    title = title,
    clientName = clientName,
    publicationName = publicationName,
    adVersion = adVersion,
    creativeId = creativeId,
    roseId = roseId,
  )

  class Impression(
    title: String,
    clientName: String?,
    publicationName: String,
    adVersion: String,
    creativeId: String?,
    roseId: Long?,
  ) : ContentBoardEvent(
    title = title,
    clientName = clientName,
    publicationName = publicationName,
    adVersion = adVersion,
    creativeId = creativeId,
    roseId = roseId,
  )
}
