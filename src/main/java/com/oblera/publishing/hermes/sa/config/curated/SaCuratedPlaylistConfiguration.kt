/*
 * Tells the curated playlist code where to fetch SA's recommended playlists and which queries to
 * send, with one entry per blend, each carrying the same apiKey and a single blend parameter.
 */
package com.oblera.publishing.hermes.sa.config.curated

import com.oblera.publishing.hermes.core.network.curated.CuratedPlaylistConfiguration
import com.oblera.publishing.hermes.core.network.curated.CuratedPlaylistQueryParams

class SaCuratedPlaylistConfiguration : CuratedPlaylistConfiguration {
    override val path: String = "sa"
    override val curatedPlaylistApiUrl: String =
        "https://www.aftenbladet.no/bff/tts/recommended-playlist/v1/"
    /**
     * The three entries differ only in their blend value, and the List keeps them in the order
     * written.
     */
    override val curatedPlaylistQueryParams: List<CuratedPlaylistQueryParams> = listOf(
        CuratedPlaylistQueryParams(
            apiKey = "hermes",
            queryParams = mapOf("blend" to "de-viktigste-nyhetene"),
        ),
        CuratedPlaylistQueryParams(
            apiKey = "hermes",
            queryParams = mapOf("blend" to "dypdykk"),
        ),
        CuratedPlaylistQueryParams(
            apiKey = "hermes",
            queryParams = mapOf("blend" to "viking"),
        ),
    )
}
