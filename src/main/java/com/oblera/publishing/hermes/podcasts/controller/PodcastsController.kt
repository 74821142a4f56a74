/*
 * Builds podcast and episode views by joining listening progress stored in MediaRepository with
 * assets, playlists and categories fetched from the stream client APIs. getDurations yields
 * (progress, assetId) pairs, and each asset is matched to its pair by id. The injected converter
 * then turns each asset and its progress into a PodcastEpisode. Playlist-based calls first fetch
 * the playlist with metadata, then map either its assets into episodes or its category entries
 * into Podcasts, fetching the categories concurrently.
 */
package com.oblera.publishing.hermes.podcasts.controller

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.model.MediaType
import com.oblera.publishing.hermes.core.media.repository.MediaRepository
import com.oblera.publishing.hermes.core.podcast.model.EpisodeList
import com.oblera.publishing.hermes.core.podcast.model.Podcast
import com.oblera.publishing.hermes.core.podcast.model.PodcastEpisode
import com.oblera.publishing.hermes.core.podcast.model.PodcastList
import com.oblera.publishing.stream.client.endpoint.AssetsApi
import com.oblera.publishing.stream.client.endpoint.CategoriesApi
import com.oblera.publishing.stream.client.endpoint.PlaylistApi
import com.oblera.publishing.stream.client.endpoint.parameters.asset.Additional
import com.oblera.publishing.stream.client.endpoint.parameters.asset.AssetsParams
import com.oblera.publishing.stream.client.endpoint.parameters.asset.Filter
import com.oblera.publishing.stream.client.endpoint.parameters.category.CategoryAssetsParams
import com.oblera.publishing.stream.client.endpoint.parameters.category.CategoryParams
import com.oblera.publishing.stream.client.model.EmbeddedResponse
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.oblera.publishing.stream.client.model.asset.AssetsListResponse
import com.oblera.publishing.stream.client.model.playlist.Playlist
import com.oblera.publishing.stream.client.model.playlist.PlaylistList
import io.reactivex.functions.Function
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.withContext

class PodcastsController(
  private val mediaRepository: MediaRepository,
  private val assetsApi: AssetsApi,
  private val playlistApi: PlaylistApi,
  internal val categoriesApi: CategoriesApi,
  internal val streamConfig: StreamConfig,
  internal val converter: Function<Pair<AssetEntity, Long>, PodcastEpisode>,
) {

  /**
   * Returns episodes only for assets that have stored progress, in the order the assets API
   * returns them rather than repository order.
   */
  suspend fun getCurrentlyListeningPodcasts(): List<PodcastEpisode> =
    coroutineScope {
      withContext(this.coroutineContext + Dispatchers.IO) {
        val durations = getDurations()
        val ids = durations.map(Pair<Long, Long>::second)
        // With no stored podcasts the assets request is never sent and an empty list is returned.
        if (ids.isEmpty()) return@withContext listOf()
        val response = getAssets(ids)
        // Assets whose id is not among the stored ids are dropped, so the `first` lookup below
        // always finds a match. If two stored entries share an asset id, the first one's progress
        // wins: for pairs [(30,7),(90,7)], asset 7 gets 30.
        val result = response.embedded.assets
          .filter { it.id in ids }
          .map { assetEntity ->
            val duration = durations.first { it.second == assetEntity.id }.first
            converter.apply(assetEntity to duration)
          }
        return@withContext result
      }
    }

  // Pairs of listening progress and asset id for every stored podcast.
  private suspend fun getDurations(): List<Pair<Long, Long>> {
    // awaitFirst takes only the first emitted list and throws NoSuchElementException if the
    // publisher completes without emitting.
    return mediaRepository.getAllMedias(MediaType.PODCAST)
      .awaitFirst()
      .map { media ->
        (media.progress to media.assetId.toLong())
      }
  }

  /**
   * Sends every id in a single request and asks for metadata as additional data.
   */
  private suspend fun getAssets(listOfIds: List<Long>): EmbeddedResponse<AssetsListResponse> {
    val assetParams = AssetsParams().apply {
      showAll = true
      filter = Filter().apply {
        setAssetId(*listOfIds.toLongArray())
        assetType = Filter.AssetType.Any
      }
      additional = Additional(Additional.Value.METADATA)
    }
    return assetsApi.suspendAssets(assetParams)
  }

  suspend fun getMainPodcastsPlayList(): PlaylistList =
    playlistApi.list(
      streamConfig.provider, streamConfig.mainPodcastPlaylistId
    )

  suspend fun getEpisodes(id: String): EpisodeList =
    coroutineScope {
      // Progress and the playlist load concurrently. Inside coroutineScope, a failure in either
      // cancels the other and is rethrown to the caller.
      val durations = async { getDurations() }
      val playlistDeferred = async { fetchPlaylistFromApi(id) }
      val playlist = playlistDeferred.await()
      val header = playlist.header
      val resolvedPlaylist = playlist.resolved
      // Keeps every resolved playlist asset in playlist order; assets with no stored progress get
      // 0.
      val episodes = getEpisodes(resolvedPlaylist, durations.await())
      EpisodeList(header, episodes)
    }

  /**
   * Loads the category's assets and then the stored progress one after the other, then builds a
   * Podcast with one episode per category asset.
   */
  suspend fun getPodcast(id: Long, vendor: String): Podcast {
    val categoryAssets = categoriesApi.categoryAssets(
      vendor, id,
      CategoryAssetsParams().apply {
        additional = true
      }
    )

    val title = categoryAssets.title
    val imageUrl = categoryAssets.additional?.image
    val assets = categoryAssets.assets
    val durations = getDurations()

    val episodes = getEpisodes(assets, durations)

    return Podcast(id, title, vendor, imageUrl, episodes, streamConfig.publisherName)
  }

  suspend fun getPodcasts(id: String): PodcastList =
    coroutineScope {
      val playlist = fetchPlaylistFromApi(id)
      PodcastList(playlist.header, getPodcasts(playlist))
    }

  private suspend fun getPodcasts(playlistResponse: Playlist): List<Podcast> {
    val categoryParams = CategoryParams().apply { additional = true }
    // Sends one categories request per resolved entry, all running concurrently on IO. awaitAll
    // keeps the input order and fails as a whole if any request fails.
    return withContext(Dispatchers.IO) {
      playlistResponse.resolved
        .map { playlistEntity ->
          val provider = playlistEntity.provider ?: streamConfig.provider
          async {
            categoriesApi.categories(
              provider,
              playlistEntity.category.id, categoryParams,
            ) to provider
          }
        }
        .awaitAll()
        .map {
          // The episode list is left empty here; only getPodcast fills it.
          Podcast(
            it.first.id,
            it.first.title,
            it.second,
            it.first.additional?.image,
            emptyList(),
            streamConfig.publisherName
          )
        }
    }
  }

  private suspend fun fetchPlaylistFromApi(id: String) = playlistApi.playlist(
    streamConfig.provider, id,
    Additional(Additional.Value.METADATA)
  )

  /**
   * Unlike getCurrentlyListeningPodcasts, this keeps assets that have no stored progress. For
   * example, asset 12 with no matching pair reaches the converter as (asset, 0L).
   */
  private fun getEpisodes(
    assets: List<AssetEntity>,
    durations: List<Pair<Long, Long>>
  ) =
    assets.map { assetEntity: AssetEntity ->
      val foundDuration = durations.firstOrNull { it.second == assetEntity.id }
      val duration = foundDuration?.first ?: 0L
      converter.apply(assetEntity to duration)
    }
}
