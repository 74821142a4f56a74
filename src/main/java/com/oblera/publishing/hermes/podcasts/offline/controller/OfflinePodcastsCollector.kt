package com.oblera.publishing.hermes.podcasts.offline.controller

import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.offline.model.DownloadedMediaData
import com.oblera.publishing.hermes.playback.offline.repository.toMediaOfflinePodcast
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class OfflinePodcastsCollector(
    private val collector: FlowCollector<List<PodcastEpisode>>,
    private val impl: PodcastOfflineControllerImpl,
) : FlowCollector<List<DownloadedMediaData>> {

    override suspend fun emit(value: List<DownloadedMediaData>) {
        // Only completed downloads are listed; downloads in any other state are dropped.
        val offlinePodcasts = value
            .filter { it.state == DownloadedMediaData.DownloadedMediaState.COMPLETED }
            .map { downloadedMediaData -> downloadedMediaData.toMediaOfflinePodcast() }

        val mediaTypeFilter = arrayOf(
            MediaType.PODCAST, MediaType.TTS,
        )

        // first() takes one progress snapshot per download-list emission, so progress changes on
        // their own never emit a new list.
        val mediaProgresses = impl.mediaProgressRepository
            .getAllMedias(mediaTypes = mediaTypeFilter).first()

        val mediaContents = impl.mediaOfflineRepository.getDownloadMedias(offlinePodcasts)

        val offlinePodcastEpisodes = mediaContents.map { mediaContent ->
            PodcastEpisode(
                progress = mediaProgresses.firstOrNull { mediaContent.id == it.assetId }?.progress ?: 0L,
                media = mediaContent,
            )
        }

        collector.emit(offlinePodcastEpisodes)
    }
}
