/*
 * Binds each controller interface to its Hermes implementation, built directly from the arguments
 * the graph supplies. None of the methods carries a scope annotation, so every injection calls the
 * method again and gets a new controller. Any sharing comes only from the arguments' own bindings.
 * The newsfeed controller also reads bookmarks, and the media controller also calls the Iris and
 * related APIs.
 */
package com.oblera.publishing.hermes.di.android.controller

import com.oblera.publishing.hermes.core.bookmark.controller.BookmarkController
import com.oblera.publishing.hermes.core.bookmark.controller.HermesBookmarkController
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver
import com.oblera.publishing.hermes.core.media.controller.HermesMediaController
import com.oblera.publishing.hermes.core.media.controller.MediaController
import com.oblera.publishing.hermes.core.media.repository.MediaRepository
import com.oblera.publishing.hermes.core.newsfeed.controller.HermesNewsfeedController
import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController
import com.oblera.publishing.hermes.core.newsfeed.model.NewsfeedTransformers
import com.oblera.publishing.hermes.core.newsfeed.repository.NewsfeedRepository
import com.oblera.publishing.hermes.core.readhistory.controller.HermesReadHistoryController
import com.oblera.publishing.hermes.core.readhistory.controller.ReadHistoryController
import com.oblera.publishing.hermes.core.readhistory.repository.ReadHistoryRepository
import com.oblera.publishing.iris.IrisApi
import com.oblera.publishing.stream.client.endpoint.RelatedApi
import dagger.Module
import dagger.Provides

/**
 * The controllers the screens read content through, each over its repository.
 */
@Module
object ControllerModule {

    /**
     * Besides its own repository, the newsfeed controller gets the bookmark repository, the
     * transformers and the front page section resolver. They are passed in this order to its
     * constructor.
     */
    @Provides
    fun provideNewsfeedController(
        newsfeedRepository: NewsfeedRepository,
        bookmarkRepository: BookmarkRepository,
        newsfeedTransformers: NewsfeedTransformers,
        frontPageSectionResolver: FrontPageSectionResolver,
    ): NewsfeedController = HermesNewsfeedController(
        newsfeedRepository,
        bookmarkRepository,
        newsfeedTransformers,
        frontPageSectionResolver,
    )

    /**
     * Bookmarks need nothing but their repository.
     */
    @Provides
    fun provideBookmarkController(bookmarkRepository: BookmarkRepository): BookmarkController =
        HermesBookmarkController(bookmarkRepository)

    /**
     * Only config.streamConfig is passed on, read when the controller is built. The rest of
     * Configuration does not reach the media controller.
     */
    @Provides
    fun provideMediaController(
        mediaRepository: MediaRepository,
        irisApi: IrisApi,
        relatedApi: RelatedApi,
        config: Configuration,
    ): MediaController = HermesMediaController(mediaRepository, irisApi, relatedApi, config.streamConfig)

    /**
     * Read history, like bookmarks, is built over its repository alone.
     */
    @Provides
    fun provideReadHistoryController(readHistoryRepository: ReadHistoryRepository): ReadHistoryController =
        HermesReadHistoryController(readHistoryRepository)
}
