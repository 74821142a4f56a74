/*
 * Describes one podcast section component by its section type and a more-button flag that is off
 * unless set.
 */
package com.oblera.publishing.hermes.podcasts.list.model

import com.oblera.publishing.article.ComponentState

data class PodcastSectionComponentState(
  val type: PodcastSectionType,
  val showMoreButton: Boolean = false,
) : ComponentState
