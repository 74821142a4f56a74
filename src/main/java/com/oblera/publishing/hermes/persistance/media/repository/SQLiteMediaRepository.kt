package com.oblera.publishing.hermes.persistance.media.repository

import com.oblera.publishing.hermes.core.media.model.HermesMedia
import com.oblera.publishing.hermes.core.media.model.MediaType
import com.oblera.publishing.hermes.core.media.repository.MediaRepository
import com.oblera.publishing.hermes.persistance.media.dao.MediaDao
import com.oblera.publishing.hermes.persistance.media.model.Media
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

class SQLiteMediaRepository(private val mediaDao: MediaDao) : MediaRepository {

  override fun getMedia(mediaId: String): Maybe<HermesMedia> =
    mediaDao.select(mediaId).map { it.toHermesMedia() }

  /**
   * toList completes on the finite inner list, so each DAO emission yields one mapped list.
   */
  override fun getAllMedias(): Flowable<List<HermesMedia>> =
    mediaDao.selectAll()
      .flatMap { medias ->
        Flowable.fromIterable(medias)
          .map { it.toHermesMedia() }
          .toList()
          .toFlowable()
      }

  override fun getAllMedias(type: MediaType): Flowable<List<HermesMedia>> =
    mediaDao.selectAll(type.toIntType())
      .flatMap { medias ->
        Flowable
          .fromIterable(medias)
          .map { it.toHermesMedia() }
          .toList()
          .toFlowable()
      }

  override fun insertMedia(hermesMedia: HermesMedia): Completable = mediaDao.insert(hermesMedia.toMedia())

  override fun deleteMedia(hermesMedia: HermesMedia): Completable = mediaDao.delete(hermesMedia.toMedia())

  /**
   * lastPlayed is passed explicitly, so Media's default time is never used here.
   */
  private fun HermesMedia.toMedia() = Media(assetId, this.type.toIntType(), progress, lastPlayed)

  /**
   * Inverse of toIntType below; any other stored code throws, which errors the stream.
   */
  private fun Int.toMediaType() = when (this) {
    0 -> MediaType.VIDEO
    1 -> MediaType.PODCAST
    else -> throw UnsupportedOperationException("unsupported media type")
  }

  /**
   * These codes are written with insertMedia and read back by toMediaType, so both mappings must
   * change together.
   */
  private fun MediaType.toIntType() = when (this) {
    MediaType.VIDEO -> 0
    MediaType.PODCAST -> 1
    else -> throw UnsupportedOperationException("unsupported media type")
  }

  private fun Media.toHermesMedia() = HermesMedia(assetId, type.toMediaType(), progress, lastPlayed)
}
