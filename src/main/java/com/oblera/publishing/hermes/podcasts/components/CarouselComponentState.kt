/*
 * Holds a carousel's child podcast states and the scroll position and pixel offset that are
 * restored on rebind.
 */
package com.oblera.publishing.hermes.podcasts.components

import com.oblera.publishing.article.ComponentState

data class CarouselComponentState(
	override val id: String?,
	val podcasts: List<ComponentState>,
	var position: Int = 0,
	var offset: Int = 0
) : ComponentState
