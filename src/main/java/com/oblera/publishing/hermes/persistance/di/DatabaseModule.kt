/*
 * Dagger wiring for local storage and the push API. provideHermesDatabase builds one Room database
 * per component, with its open/create callback taken from provideHermesDatabaseCallback. That
 * provider prefers a callback bound under @CustomDependency and otherwise falls back to the
 * default. Each DAO provider only asks that shared database for its DAO, so every injected DAO
 * works on the same database. The push client is built from whatever Retrofit.Builder the graph
 * supplies.
 */
package com.oblera.publishing.hermes.persistance.di

import android.content.Context
import androidx.room.Room
import com.oblera.publishing.hermes.core.network.push.PushApiClient
import com.oblera.publishing.hermes.persistance.HermesDatabase
import com.oblera.publishing.hermes.persistance.HermesDatabaseCallback
import com.oblera.publishing.hermes.persistance.MIGRATION_1_2
import com.oblera.publishing.hermes.persistance.MIGRATION_2_3
import com.oblera.publishing.hermes.persistance.MIGRATION_3_4
import com.oblera.publishing.hermes.persistance.MIGRATION_4_5
import com.oblera.publishing.hermes.persistance.MIGRATION_5_6
import com.oblera.publishing.hermes.persistance.MIGRATION_6_7
import com.oblera.publishing.hermes.persistance.MIGRATION_7_8
import com.oblera.publishing.hermes.persistance.MIGRATION_8_9
import com.oblera.publishing.hermes.persistance.MIGRATION_9_10
import com.oblera.publishing.hermes.persistance.MIGRATION_10_11
import com.oblera.publishing.hermes.persistance.article.dao.ArticleDao
import com.oblera.publishing.hermes.persistance.bookmark.dao.BookmarkDao
import com.oblera.publishing.hermes.persistance.media.dao.MediaDao
import com.oblera.publishing.hermes.persistance.media.dao.MediaOfflineDao
import com.oblera.publishing.hermes.persistance.push.dao.PushDao
import com.oblera.publishing.hermes.persistance.pushtopic.dao.PushTopicDao
import com.oblera.publishing.hermes.persistance.readhistory.dao.ReadHistoryDao
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.library_common_dagger.CustomDependency
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import java.util.Optional
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(includes = [DatabaseModule.Bindings::class])
object DatabaseModule {

    @Provides
    fun provideHermesDatabaseCallback(
        @CustomDependency customDatabaseCallback: Optional<HermesDatabaseCallback>
    ): HermesDatabaseCallback =
        if (customDatabaseCallback.isPresent) {
            customDatabaseCallback.get()
        } else {
            HermesDatabaseCallback()
        }

    /**
     * A singleton, so every DAO provider below reads from one instance. The migrations chain
     * versions 1 through 11 one step at a time, so a stored database upgrades by running each
     * later step in order. For example, a version 8 database runs 8_9, then 9_10, then 10_11. Room
     * fails at open if the stored version has no path to the declared version.
     */
    @Provides
    @Singleton
    fun provideHermesDatabase(
        @ApplicationContext context: Context,
        hermesDatabaseCallback: HermesDatabaseCallback
    ): HermesDatabase =
        Room.databaseBuilder(
            context,
            HermesDatabase::class.java,
            "hermes-database"
        )
            .addCallback(hermesDatabaseCallback)
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
            )
            .build()

    @Provides
    fun providePushDao(hermesDatabase: HermesDatabase): PushDao = hermesDatabase.pushDao()

    @Provides
    fun provideTopicDao(hermesDatabase: HermesDatabase): PushTopicDao = hermesDatabase.topicDao()

    @Provides
    fun provideArticleDao(hermesDatabase: HermesDatabase): ArticleDao = hermesDatabase.articleDao()

    @Provides
    fun provideBookmarkDao(hermesDatabase: HermesDatabase): BookmarkDao = hermesDatabase.bookmarkDao()

    @Provides
    fun provideHistoryDao(hermesDatabase: HermesDatabase): ReadHistoryDao =
        hermesDatabase.readHistoryDao()

    @Provides
    fun provideMediaDao(hermesDatabase: HermesDatabase): MediaDao = hermesDatabase.mediaDao()

    @Provides
    fun provideMediaOfflineDao(hermesDatabase: HermesDatabase): MediaOfflineDao = hermesDatabase.mediaOfflineDao()

    /**
     * Retrofit requires the base URL to end in a slash, as this one does, and endpoint paths
     * declared on PushApiClient resolve relative to it.
     */
    @Provides
    fun providePushApiClient(builder: Retrofit.Builder): PushApiClient =
        builder.baseUrl("https://push.api.example/v2/").build().create(PushApiClient::class.java)

    @Module
    abstract class Bindings {
        // Declares the callback as optional under this qualifier, so Dagger injects
        // Optional.empty() when no module binds one.
        @CustomDependency
        @BindsOptionalOf
        abstract fun bindCustomDatabaseCallback(): HermesDatabaseCallback
    }
}
