package com.oblera.publishing.hermes.core.network.curated

/**
 * Where an app's curated playlists come from: the API at [curatedPlaylistApiUrl] (ending with a
 * slash), the app's [path] there, and one query per playlist.
 */
interface CuratedPlaylistConfiguration {
    val path: String
    val curatedPlaylistApiUrl: String
    val curatedPlaylistQueryParams: List<CuratedPlaylistQueryParams>
}
