/*
 * Pairs a curated playlist entity with a blend string that may be null.
 */
package com.oblera.publishing.hermes.podcasts.shared.repository

import com.oblera.publishing.hermes.core.network.curated.model.CuratedPlaylistEntity

data class CuratedPlaylistEntityWithBlend(
    val curatedPlaylistEntity: CuratedPlaylistEntity,
    val blend: String?,
)
