/*
 * Collects an untyped upstream flow through a RemotePlaylistsCollector bound to the view model,
 * exposing the result as a flow of lists of component-state lists.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.publishing.article.ComponentState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RemotePlaylistsFlow(
    private val upstream: Flow<*>,
    private val viewModel: PodcastsSectionViewModel
) : Flow<@JvmWildcard List<List<ComponentState>>> {

    override suspend fun collect(
        collector: FlowCollector<@JvmWildcard List<List<ComponentState>>>
    ) {
        upstream.collect(RemotePlaylistsCollector(collector, viewModel))
    }
}
