/*
 * Manages offline podcast media through Media3's download stack, keyed by an id built from an
 * asset id and a provider. Starting or removing a download sends a request to
 * PodcastOfflineDownloadService, while lookups read the DownloadManager's download index on the IO
 * dispatcher. downloadMedia must finish preparing before anything appears in the index, so the
 * query methods return false, null or nothing for an asset until then. The same id provider builds
 * ids for writes and splits them when listing, so both sides must agree on its format.
 */
package com.oblera.publishing.hermes.podcasts.offline.repository

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.playback.offline.model.DownloadRequestData
import com.oblera.publishing.hermes.playback.offline.model.DownloadedMediaData
import com.oblera.publishing.hermes.playback.offline.providers.DownloadMediaRequestIdProvider
import com.oblera.publishing.hermes.playback.offline.repository.DownloadMediaManagerRepository
import com.oblera.publishing.hermes.podcasts.offline.PodcastOfflineDownloadService
import com.oblera.publishing.hermes.podcasts.offline.experiments.PodcastOfflineExperiment
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.logger.Logger
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadMediaManagerRepositoryImpl @Inject constructor(
  @ApplicationContext
  private val context: Context,
  private val downloadManager: DownloadManager,
  private val dataSourceFactory: HttpDataSource.Factory,
  private val downloadMediaRequestIdProvider: DownloadMediaRequestIdProvider,
  private val experimentManager: ExperimentManager
) : DownloadMediaManagerRepository {

  override fun downloadMedia(
    assetId: Long,
    provider: String,
    streamUrl: String,
    onDownloadPrepared: () -> Unit
  ) {
    // Preparation runs asynchronously and reports back through the callback below; downloadMedia
    // returns before either callback runs.
    DownloadHelper.forMediaItem(
      context,
      MediaItem.fromUri(streamUrl),
      DefaultRenderersFactory(context).setEnableDecoderFallback(true),
      dataSourceFactory
    ).apply {
      prepare(
        object : DownloadHelper.Callback {
          override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
            // The request id comes from the same provider that removeMedia and the lookups use, so
            // they all find this download; the null argument passes no custom data.
            val downloadRequest: DownloadRequest =
              helper.getDownloadRequest(
                downloadMediaRequestIdProvider.provide(assetId, provider),
                null
              )
            // The helper is released once the request is built, since only the request is passed
            // on to the service.
            helper.release()
            // The final false asks the service not to start in the foreground.
            DownloadService.sendAddDownload(
              context,
              PodcastOfflineDownloadService::class.java,
              downloadRequest,
              false
            )

            // This runs only after a successful prepare and after the request has been sent.
            onDownloadPrepared()
          }

          // On a prepare failure the helper is released and the error is logged;
          // onDownloadPrepared is never called and no download is added.
          override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            helper.release()
            Logger.e(DownloadMediaManagerRepository::class.java.simpleName, e) {
              "Caught exception when preparing the download for $provider $assetId"
            }
          }
        }
      )
    }
  }

  override fun removeMedia(assetId: Long, provider: String) {
    DownloadService.sendRemoveDownload(
      context,
      PodcastOfflineDownloadService::class.java,
      downloadMediaRequestIdProvider.provide(assetId, provider),
      false
    )
  }

  /**
   * The result is true only for a completed download; a missing entry gives null, which compares
   * as false, and queued or failed downloads also give false.
   */
  override suspend fun isMediaDownloaded(assetId: Long, provider: String): Boolean =
    withContext(Dispatchers.IO) {
      downloadManager.downloadIndex.getDownload(
        downloadMediaRequestIdProvider.provide(assetId, provider)
      )?.state == Download.STATE_COMPLETED
    }

  override suspend fun getDownloadedRequestData(assetId: Long, provider: String): DownloadRequestData? {
    // While the experiment variant is off, this returns null even for media that is already
    // downloaded.
    if (!experimentManager.isExperimentVariantEnabled(PodcastOfflineExperiment)) {
      return null
    }
    val request = withContext(Dispatchers.IO) {
      downloadManager.downloadIndex.getDownload(
        downloadMediaRequestIdProvider.provide(assetId, provider)
      )?.request
    } ?: return null
    // The MIME type is inferred from the stored URI only when the request has none. For example,
    // an .m3u8 URI maps to HLS, and an unrecognised extension maps to TYPE_OTHER and becomes
    // video/mp4. Any other content type throws IllegalStateException.
    val defaultMimeType = when (Util.inferContentType(request.uri)) {
      C.TYPE_HLS -> "application/x-mpegURL"
      C.TYPE_OTHER -> "video/mp4"
      else -> error("Unsupported")
    }
    return DownloadRequestData(
      uri = request.uri,
      cacheKey = request.customCacheKey,
      mimeType = request.mimeType ?: defaultMimeType
    )
  }

  override suspend fun getDownloadedMediaStorageUsed(): Int {
    return withContext(Dispatchers.IO) {
      // Bytes are summed only across completed downloads, and use closes the cursor even if
      // iteration throws.
      downloadManager.downloadIndex.getDownloads(Download.STATE_COMPLETED).use { cursor ->
        var byteCount = 0L
        while (cursor.moveToNext()) {
          byteCount += cursor.download.bytesDownloaded
        }
        bytesToMegabytes(byteCount)
      }
    }
  }

  override suspend fun removeAllDownloadedPodcasts() {
    withContext(Dispatchers.IO) {
      DownloadService.sendRemoveAllDownloads(
        context,
        PodcastOfflineDownloadService::class.java,
        false
      )
    }
  }

  /**
   * Integer division truncates, so 1,572,864 bytes becomes 1 and anything under 1,048,576 bytes
   * becomes 0.
   */
  private fun bytesToMegabytes(inputBytes: Long) : Int =
    (inputBytes / 1024 / 1024).toInt()

  override suspend fun getDownloadedMediasData(): List<DownloadedMediaData> =
    withContext(Dispatchers.IO) {
      val medias = mutableListOf<DownloadedMediaData>()
      // Every index entry is listed whatever its state, and split reverses the id built by
      // provide.
      downloadManager.downloadIndex.getDownloads().use { cursor ->
        while (cursor.moveToNext()) {
          val download = cursor.download
          val (assetId, provider) = downloadMediaRequestIdProvider.split(download.request.id)
          when (download.state) {
            Download.STATE_DOWNLOADING, Download.STATE_QUEUED -> {
              medias += DownloadedMediaData(
                assetId,
                provider,
                DownloadedMediaData.DownloadedMediaState.IN_PROGRESS
              )
            }
            Download.STATE_COMPLETED -> {
              medias += DownloadedMediaData(
                assetId,
                provider,
                DownloadedMediaData.DownloadedMediaState.COMPLETED
              )
            }
            else -> {
              medias += DownloadedMediaData(
                assetId,
                provider,
                DownloadedMediaData.DownloadedMediaState.NOT_DOWNLOADED
              )
            }
          }
        }
      }
      medias
    }
}
