/*
 * Binds the repository interfaces to their implementations: the newsfeed to a brand's own
 * repository when present, or else HermesNewsfeedRepository over IrisCollectionsFetcher, and the
 * bookmark, read history and media ones to SQLite repositories over DAOs. The optional newsfeed
 * binding comes from Declarations, which the object includes. No method is scoped, so each
 * injection builds a new repository, except that a brand's repository keeps whatever scope its own
 * binding has.
 */
package com.oblera.publishing.hermes.di.network

import com.google.common.base.Optional
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.core.media.repository.MediaRepository
import com.oblera.publishing.hermes.persistance.media.repository.SQLiteMediaRepository
import com.oblera.publishing.hermes.core.newsfeed.repository.HermesNewsfeedRepository
import com.oblera.publishing.hermes.core.newsfeed.repository.NewsfeedRepository
import com.oblera.publishing.hermes.core.newsfeed.repository.collections.IrisCollectionsFetcher
import com.oblera.publishing.hermes.core.readhistory.repository.ReadHistoryRepository
import com.oblera.publishing.hermes.persistance.article.dao.ArticleDao
import com.oblera.publishing.hermes.persistance.bookmark.dao.BookmarkDao
import com.oblera.publishing.hermes.persistance.bookmark.repository.SQLiteBookmarkRepository
import com.oblera.publishing.hermes.persistance.media.dao.MediaDao
import com.oblera.publishing.hermes.persistance.media.repository.SQLiteMediaProgressRepository
import com.oblera.publishing.hermes.persistance.readhistory.dao.ReadHistoryDao
import com.oblera.publishing.hermes.persistance.readhistory.repository.SQLiteReadHistoryRepository
import com.oblera.publishing.library_common_dagger.CustomDependency
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides

/** The repositories that the controllers read: newsfeeds from Iris, bookmarks, read history and media progress from the database. */
@Module(includes = [RepositoryModule.Declarations::class])
object RepositoryModule {

    /** A brand's own newsfeed repository, when it binds one, wins over the Iris one. */
    @Provides
    fun provideNewsfeedRepository(
        configuration: Configuration,
        irisCollectionsFetcher: IrisCollectionsFetcher,
        @CustomDependency customNewsfeedRepository: Optional<NewsfeedRepository>,
    ): NewsfeedRepository =
        if (customNewsfeedRepository.isPresent) customNewsfeedRepository.get()
        else HermesNewsfeedRepository(irisCollectionsFetcher)

    /**
     * Bookmarks need the article DAO as well as their own.
     */
    @Provides
    fun provideBookmarkRepository(bookmarkDao: BookmarkDao, articleDao: ArticleDao): BookmarkRepository =
        SQLiteBookmarkRepository(bookmarkDao, articleDao)

    /**
     * Read history pairs its DAO with the article DAO, in the same way as bookmarks.
     */
    @Provides
    fun provideReadHistoryRepository(readHistoryDao: ReadHistoryDao, articleDao: ArticleDao): ReadHistoryRepository =
        SQLiteReadHistoryRepository(readHistoryDao, articleDao)

    /**
     * Binds MediaProgressRepository, a separate type from the MediaRepository below; it is the
     * only repository here that also takes the StreamConfig.
     */
    @Provides
    fun provideMediaRepository(mediaDao: MediaDao, streamConfig: StreamConfig): MediaProgressRepository =
        SQLiteMediaProgressRepository(mediaDao, streamConfig)

    /** The media the reader has played, kept in the app's database, as the media controller reads them. */
    @Provides
    fun provideSQLiteMediaRepository(mediaDao: MediaDao): MediaRepository = SQLiteMediaRepository(mediaDao)

    @Module
    interface Declarations {
        // Dagger supplies Optional<NewsfeedRepository> with @CustomDependency, present only when
        // some module binds a NewsfeedRepository under that qualifier; the Optional is Guava's, as
        // the import shows.
        @BindsOptionalOf
        @CustomDependency
        fun customNewsfeedRepository(): NewsfeedRepository
    }
}
