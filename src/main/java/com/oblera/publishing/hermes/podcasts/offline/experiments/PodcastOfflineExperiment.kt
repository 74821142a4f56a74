package com.oblera.publishing.hermes.podcasts.offline.experiments

import com.oblera.publishing.hermes.experiments.supported.SingleVariantSupportedExperiment

/**
 * Downloading podcast episodes for offline listening: on for the users that the remote experiments
 * put in it.
 */
internal object PodcastOfflineExperiment : SingleVariantSupportedExperiment("podcast_offline")
