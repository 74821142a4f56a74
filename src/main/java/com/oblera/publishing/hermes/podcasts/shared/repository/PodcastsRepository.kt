/*
 * Fetches podcast assets, playlists, related items and curated playlists from remote APIs for a
 * provider, and turns raw responses into app models through injected mappers. Asset and related
 * lookups share one `additional` selector. Fetching a single playlist also writes its header and
 * image into the playlist metadata repository, so that repository only has an entry after this
 * fetch has run. Curated playlists need an optional configuration and depend on the user's
 * subscriber status.
 */
package com.oblera.publishing.hermes.podcasts.shared.repository

import com.oblera.publishing.common.asyncMap
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.network.curated.CuratedPlaylistApiClient
import com.oblera.publishing.hermes.core.network.curated.CuratedPlaylistConfiguration
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.playback.PlaylistMetadata
import com.oblera.publishing.hermes.playback.PlaylistMetadataRepository
import com.oblera.publishing.hermes.podcasts.shared.mapper.ListOfPlaylistsEntityMapper
import com.oblera.publishing.hermes.podcasts.shared.mapper.PlaylistEntityMapper
import com.oblera.publishing.hermes.podcasts.shared.model.ListOfPlaylists
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastPlaylist
import com.oblera.publishing.stream.client.endpoint.AssetsApi
import com.oblera.publishing.stream.client.endpoint.PlaylistApi
import com.oblera.publishing.stream.client.endpoint.RelatedApi
import com.oblera.publishing.stream.client.endpoint.parameters.asset.Additional
import com.oblera.publishing.stream.client.endpoint.parameters.asset.AssetsParams
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.optionals.getOrNull
import java.util.Optional

@Singleton
class PodcastsRepository
    @Inject
    constructor(
        private val authenticator: Authenticator,
        private val assetsApi: AssetsApi,
        private val playlistApi: PlaylistApi,
        private val relatedApi: RelatedApi,
        private val curatedPlaylistApiClient: CuratedPlaylistApiClient,
        private val playlistMetadataRepository: PlaylistMetadataRepository,
        private val curatedPlaylistConfiguration: Optional<CuratedPlaylistConfiguration>,
        private val listOfPlaylistsEntityMapper: ListOfPlaylistsEntityMapper,
        private val playlistEntityMapper: PlaylistEntityMapper,
    ) {
        // Shared by fetchAsset and fetchRelated, so both ask for metadata and chapters along with
        // each asset.
        private val additional =
            Additional(
                Additional.Value.METADATA,
                Additional.Value.CHAPTERS,
            )

        suspend fun fetchAsset(
            provider: String,
            assetId: Long,
        ): AssetEntity {
            return assetsApi.asset(provider, assetId, additional)
        }

        // Only the embedded asset list of the search response is returned; any other fields of the
        // response are dropped.
        suspend fun fetchAssets(
            provider: String,
            params: AssetsParams,
        ): List<AssetEntity> {
            // Throws ClassCastException if the embedded payload is not an asset list.
            return assetsApi.searchAssets(provider, params).embedded.assets
        }

        suspend fun fetchMainPodcastsPlayList(
            provider: String,
            playlistId: String,
        ): ListOfPlaylists {
            val response = playlistApi.list(provider, playlistId)
            // The mapper turns the raw list response into the app's ListOfPlaylists model.
            return listOfPlaylistsEntityMapper.map(response)
        }

        suspend fun fetchPlaylist(
            mediaPlaylistMetadata: MediaPlaylistMetadata,
            provider: String,
        ): PodcastPlaylist {
            val response = playlistApi.playlist(provider, mediaPlaylistMetadata.playlistId)
            // The playlist id is passed on to the mapper together with the response.
            val playlist = playlistEntityMapper.map(response, mediaPlaylistMetadata.playlistId)
            // Metadata is stored only when the mapped playlist has some, keyed by playlist id and
            // params. When it is null nothing is written, and any earlier entry for that key stays
            // as it was.
            playlist.metadata?.let { metadata ->
                playlistMetadataRepository.setPlaylistMetadata(
                    mediaPlaylistMetadata.playlistId,
                    mediaPlaylistMetadata.params,
                    PlaylistMetadata(
                        playlist.header,
                        metadata.imageUrl,
                    ),
                )
            }
            return playlist
        }

        suspend fun fetchRelated(
            provider: String,
            assetId: Long,
        ): List<AssetEntity> {
            return relatedApi.related(provider, assetId, additional)
        }

        // Returns an empty list when no configuration is present. isSubscriber is true only for a
        // logged-in user flagged as a product subscriber; any other auth status gives false.
        suspend fun fetchCuratedPlaylists(customParams: Map<String, String>): List<CuratedPlaylistEntityWithParams> =
            curatedPlaylistConfiguration.getOrNull()?.let { curatedPlaylistConfiguration ->
                val isSubscriber =
                    when (val authStatus = authenticator.getDeterminedAuthStatus()) {
                        is UserAuthStatus.LoggedIn -> authStatus.isProductSubscriber
                        else -> false
                    }
                // With no custom params, each configured query-param entry becomes one request
                // sent with its own apiKey and is paired with its params. For example, three
                // configured entries give three results. An empty configured list gives an empty
                // list and makes no calls.
                if (customParams.isEmpty()) {
                    curatedPlaylistConfiguration.curatedPlaylistQueryParams
                        .takeIf { it.isNotEmpty() }
                        ?.asyncMap {
                            CuratedPlaylistEntityWithParams(
                                curatedPlaylistApiClient.getCuratedPlaylist(
                                    curatedPlaylistConfiguration.path,
                                    it.apiKey,
                                    isSubscriber,
                                    it.queryParams,
                                ),
                                it.queryParams,
                            )
                        }?.toList() ?: emptyList()
                } else {
                    // Custom params bypass the configured entries. One request is sent with the
                    // fixed key "hermes" and the caller's params, and the result is wrapped in a
                    // one-element list.
                    CuratedPlaylistEntityWithParams(
                        curatedPlaylistApiClient.getCuratedPlaylist(
                            curatedPlaylistConfiguration.path,
                            "hermes",
                            isSubscriber,
                            customParams,
                        ),
                        customParams,
                    ).let { listOf(it) }
                }
            } ?: emptyList()
    }
