package com.oblera.publishing.hermes.podcasts.shared.repository

import com.oblera.publishing.hermes.core.network.curated.model.CuratedPlaylistEntity

/** A curated playlist with the query params that produced it. */
data class CuratedPlaylistEntityWithParams(
    val curatedPlaylistEntity: CuratedPlaylistEntity,
    val params: Map<String, String>,
)
