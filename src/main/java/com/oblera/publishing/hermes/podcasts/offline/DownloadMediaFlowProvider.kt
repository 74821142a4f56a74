/*
 * Reads the offline podcast experiment flag once for each collection. When the flag is on, it
 * polls the repository for downloaded media every second; otherwise it emits a single empty list.
 * provide() picks the branch and createFlow() supplies the polling stream.
 */
package com.oblera.publishing.hermes.podcasts.offline

import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.playback.offline.model.DownloadedMediaData
import com.oblera.publishing.hermes.playback.offline.repository.DownloadMediaManagerRepository
import com.oblera.publishing.hermes.podcasts.offline.experiments.PodcastOfflineExperiment
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * A provider for downloaded media data flow.
 *
 * This provider checks for an experiment variant to determine whether to provide downloaded media
 * data flow from the [downloadMediaManagerRepository] or an empty flow
 */
@Singleton
class DownloadMediaFlowProvider
    @Inject
    constructor(
        private val downloadMediaManagerRepository: DownloadMediaManagerRepository,
        private val experimentManager: ExperimentManager,
    ) {
        fun provide(): Flow<List<DownloadedMediaData>> =
            flow {
                // The flag is read only when a collector starts, so a later variant change takes
                // effect only on a new collection.
                emit(experimentManager.isExperimentVariantEnabled(PodcastOfflineExperiment))
            }.flatMapLatest {
                if (it) {
                    createFlow()
                } else {
                    flowOf(emptyList())
                }
            }

        // This flow never completes by itself and stops only when its collector is cancelled, so
        // the collecting scope owns its lifetime.
        internal fun createFlow(): Flow<List<DownloadedMediaData>> =
            flow {
                while (true) {
                    // Emitting before the delay gives a collector data at once, then one snapshot
                    // every 1000 ms, including repeats of unchanged lists.
                    emit(downloadMediaManagerRepository.getDownloadedMediasData())
                    delay(1000L)
                }
            }
    }
