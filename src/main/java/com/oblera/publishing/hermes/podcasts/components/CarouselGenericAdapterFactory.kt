/*
 * Each call takes a fresh subcomponent builder from the provider, binds the given resolvers and
 * builds it, so each carousel gets its own adapter instance.
 */
package com.oblera.publishing.hermes.podcasts.components

import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.adapter.ItemResolver
import javax.inject.Inject
import javax.inject.Provider

class CarouselGenericAdapterFactory @Inject constructor(
	private val componentProvider: Provider<CarouselGenericAdapterComponent.Builder>
) {
	fun createAdapter(itemResolvers: List<ItemResolver>): GenericAdapter =
		componentProvider.get().itemResolvers(itemResolvers).build().genericAdapter()
}
