/*
 * Declares the single-variant experiment keyed "curated_playlist".
 */
package com.oblera.publishing.hermes.podcasts.shared.experiments

import com.oblera.publishing.hermes.experiments.supported.SingleVariantSupportedExperiment

internal object CuratedPlaylistExperiment : SingleVariantSupportedExperiment("curated_playlist")
