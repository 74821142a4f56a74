/*
 * Implements the Rx MediaRepository on top of MediaDao, bridging coroutine calls and flows into
 * Maybe, Completable and Flowable. Each method converts between HermesMedia and MediaEntity using
 * the int codes 0 and 1 for the two media types.
 */
package com.oblera.publishing.hermes.persistance.media.repository

import com.oblera.publishing.hermes.core.media.model.HermesMedia
import com.oblera.publishing.hermes.core.media.model.MediaType
import com.oblera.publishing.hermes.core.media.repository.MediaRepository
import com.oblera.publishing.hermes.persistance.media.dao.MediaDao
import com.oblera.publishing.hermes.persistance.media.model.MediaEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxMaybe

class SQLiteMediaRepository(private val mediaDao: MediaDao) : MediaRepository {

  /**
   * rxMaybe completes empty when the block yields null, so an unknown id gives an empty Maybe, not
   * an error.
   */
  override fun getMedia(mediaId: String): Maybe<HermesMedia> =
    rxMaybe { mediaDao.select(mediaId, null)?.toHermesMedia() }

  /**
   * Each list emitted by the DAO flow is mapped and regathered into one list; a stored type code
   * other than 0 or 1 errors the stream.
   */
  override fun getAllMedias(): Flowable<List<HermesMedia>> =
    mediaDao.selectAll().asFlowable()
      .flatMap { medias ->
        Flowable.fromIterable(medias)
          .map { it.toHermesMedia() }
          .toList()
          .toFlowable()
      }

  /**
   * toIntType runs while the stream is being built, so an unsupported type throws at call time;
   * for example, PODCAST filters by listOf(1).
   */
  override fun getAllMedias(type: MediaType): Flowable<List<HermesMedia>> =
    mediaDao.selectAll(listOf(type.toIntType())).asFlowable()
      .flatMap { medias ->
        Flowable
          .fromIterable(medias)
          .map { it.toHermesMedia() }
          .toList()
          .toFlowable()
      }

  override fun insertMedia(hermesMedia: HermesMedia): Completable = rxCompletable { mediaDao.insert(hermesMedia.toMedia()) }

  override fun deleteMedia(hermesMedia: HermesMedia): Completable = rxCompletable { mediaDao.delete(hermesMedia.toMedia()) }

  /**
   * The last two entity fields are always written as null and false.
   */
  private fun HermesMedia.toMedia() = MediaEntity(assetId, this.type.toIntType(), progress, lastPlayed, null, false)

  /**
   * Any other stored code throws during mapping.
   */
  private fun Int.toMediaType() = when (this) {
    0 -> MediaType.VIDEO
    1 -> MediaType.PODCAST
    else -> throw UnsupportedOperationException("unsupported media type")
  }

  /**
   * Thrown inside rxCompletable, this becomes an error signal; in getAllMedias(type) it escapes
   * directly.
   */
  private fun MediaType.toIntType() = when (this) {
    MediaType.VIDEO -> 0
    MediaType.PODCAST -> 1
    else -> throw UnsupportedOperationException("unsupported media type")
  }

  private fun MediaEntity.toHermesMedia() = HermesMedia(assetId, type.toMediaType(), progress, lastPlayed)
}
