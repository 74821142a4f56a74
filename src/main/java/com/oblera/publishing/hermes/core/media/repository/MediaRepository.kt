/*
 * Declares media storage as RxJava calls: a lookup by id that can complete empty, insert and
 * delete that only signal completion, and streams of media lists, with or without a MediaType
 * argument.
 */
package com.oblera.publishing.hermes.core.media.repository

import com.oblera.publishing.hermes.core.media.model.HermesMedia
import com.oblera.publishing.hermes.core.media.model.MediaType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Repository interface for media.
 */
interface MediaRepository {

    fun getMedia(mediaId:String): Maybe<HermesMedia>

    fun insertMedia(hermesMedia: HermesMedia): Completable

    fun deleteMedia(hermesMedia: HermesMedia): Completable

    fun getAllMedias(): Flowable<List<HermesMedia>>

    fun getAllMedias(type: MediaType): Flowable<List<HermesMedia>>
}
