/*
 * A Dagger subcomponent that builds a GenericAdapter from a carousel-specific resolver list bound
 * when the subcomponent is built. Each builder therefore yields an adapter wired to its own
 * resolvers. The nested installation module registers this subcomponent with a parent graph.
 */
package com.oblera.publishing.hermes.podcasts.components

import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.adapter.ItemResolver
import dagger.BindsInstance
import dagger.Module
import dagger.Subcomponent
import javax.inject.Named

@Subcomponent(
	modules = [CarouselGenericAdapterModule::class]
)
interface CarouselGenericAdapterComponent {
	fun genericAdapter(): GenericAdapter

	@Subcomponent.Builder
	abstract class Builder {
		@BindsInstance
		abstract fun itemResolvers(@Named("carousel") itemResolvers: List<ItemResolver>): Builder
		abstract fun build(): CarouselGenericAdapterComponent
	}

	@Module(subcomponents = [CarouselGenericAdapterComponent::class])
	interface InstallationModule
}
