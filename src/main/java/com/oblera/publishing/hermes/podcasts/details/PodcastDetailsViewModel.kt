/*
 * Loads one podcast as soon as the view model is created and exposes it as a list of component
 * states, plus loading and error flags. The fetch runs in viewModelScope, so it is cancelled when
 * the view model is cleared. On success, the list holds a header state first and then one
 * converted state per episode, in the order the controller returns them. On any thrown error,
 * loading ends and the error flag is raised, while the data list stays unset.
 */
package com.oblera.publishing.hermes.podcasts.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.PodcastEpisodeConverter
import com.oblera.publishing.article.component.podcast.PodcastImageProvider
import com.oblera.publishing.hermes.podcasts.controller.PodcastsController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class PodcastDetailsViewModel(
    private val podcastId: Long,
    private val podcastProvider: String,
    private val podcastsController: PodcastsController,
    private val podcastEpisodeConverter: PodcastEpisodeConverter,
    private val podcastImageProvider: PodcastImageProvider,
) : ViewModel() {

    /**
     * Starts as null, and dataSate filters nulls out, so collectors get nothing until a load
     * succeeds rather than an empty placeholder list.
     */
    private val _dataState: MutableStateFlow<List<ComponentState>?> =
        MutableStateFlow(value = null)
    val dataSate: Flow<List<ComponentState>> = _dataState.filterNotNull()
    /**
     * True from construction because the load starts in init; both the success path and the
     * failure path set it to false.
     */
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isLoading: Flow<Boolean> = _isLoading
    private val _isError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isError: Flow<Boolean> = _isError

    init {
        viewModelScope.launch {
            try {
                val podcast = podcastsController.getPodcast(podcastId, podcastProvider)
                val episodeComponentStates = podcast.episodes.map {
                    podcastEpisodeConverter.apply(it)
                }
                // The image provider is called only when the podcast has an image URL; otherwise
                // the header gets a null asset.
                val imageAsset = podcast.imageUrl?.let { podcastImageProvider.getPodcastImage(it) }
                // Example: a podcast with 3 episodes yields 4 items, the header with episodeCount
                // 3 followed by the 3 episode states.
                _dataState.value = listOf(
                    PodcastTopViewComponentState(
                        podcast,
                        podcast.provider,
                        imageAsset,
                        episodeComponentStates.size
                    )
                ) + episodeComponentStates
                _isLoading.value = false
            } catch (error: Throwable) {
                _isLoading.value = false
                _isError.value = true
            }
        }
    }

}
