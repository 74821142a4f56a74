/*
 * Supplies the subcomponent's GenericAdapter by combining the carousel-named resolver list bound
 * by the builder with the lifecycle, preloaders and measurer taken from the parent graph. The
 * provider is unscoped, so each request constructs a new adapter.
 */
package com.oblera.publishing.hermes.podcasts.components

import androidx.lifecycle.Lifecycle
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.adapter.RecyclerViewMeasurer
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
object CarouselGenericAdapterModule {
	@Provides
	fun provideGenericAdapter(
		lifecycle: Lifecycle,
		@Named("carousel") itemResolvers: List<ItemResolver>,
		preLoaders: GenericAdapter.PreLoaders,
		recyclerViewMeasurer: RecyclerViewMeasurer
	): GenericAdapter =
		GenericAdapter(itemResolvers, lifecycle, preLoaders, recyclerViewMeasurer)
}
