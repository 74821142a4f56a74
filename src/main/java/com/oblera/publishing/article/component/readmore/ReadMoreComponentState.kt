/*
 * Holds what a read-more block binds: the host article id, the header title and the teasers.
 */
package com.oblera.publishing.article.component.readmore

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.core.article.component.TeaserComponent

class ReadMoreComponentState(
  val articleId: String,
  val title: String,
  val teasers: List<TeaserComponent>
) : ComponentState
