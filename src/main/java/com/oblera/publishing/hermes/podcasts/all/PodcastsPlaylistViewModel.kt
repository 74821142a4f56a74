/*
 * Loads one playlist's episodes once, when the view model is created, and exposes them as
 * converted ComponentState items alongside loading and error flags. dataSate filters out the
 * initial null, so collectors receive nothing until a load succeeds. On failure, isLoading becomes
 * false and isError becomes true, while dataSate stays silent.
 */
package com.oblera.publishing.hermes.podcasts.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.PodcastEpisodeConverter
import com.oblera.publishing.hermes.podcasts.controller.PodcastsController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class PodcastsPlaylistViewModel(
    private val playlistId: String,
    podcastsController: PodcastsController,
    podcastEpisodeConverter: PodcastEpisodeConverter,
) : ViewModel() {
    private val _dataState = MutableStateFlow<List<ComponentState>?>(null)
    val dataSate: Flow<List<ComponentState>> = _dataState.filterNotNull()

    private val _isLoading = MutableStateFlow(true)
    val isLoading: Flow<Boolean> = _isLoading

    private val _isError = MutableStateFlow(false)
    val isError: Flow<Boolean> = _isError

    init {
        viewModelScope.launch {
            try {
                // "current" selects the episodes the user is currently listening to
                _dataState.value =
                    (if (playlistId == "current") podcastsController.getCurrentlyListeningPodcasts() else podcastsController.getEpisodes(playlistId).podcastpisodes)
                        .map {
                            podcastEpisodeConverter.apply(it)
                        }
                // isLoading starts true and is cleared on both the success and failure paths, so
                // it never stays true once the load ends.
                _isLoading.value = false
            } catch (e: Throwable) {
                _isLoading.value = false
                _isError.value = true
            }
        }
    }
}
