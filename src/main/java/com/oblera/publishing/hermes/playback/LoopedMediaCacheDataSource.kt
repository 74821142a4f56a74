package com.oblera.publishing.hermes.playback

import android.content.Context

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

import java.io.File

import javax.inject.Inject

/**
 * The data sources that looped videos play from: reads go through a disk cache, so a clip that
 * repeats is fetched once.
 */
class LoopedMediaCacheDataSource @Inject constructor(val context: Context) : DataSource.Factory {

    private val factory = CacheDataSource.Factory()
        .setCache(cache(context.applicationContext))
        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    override fun createDataSource(): DataSource = factory.createDataSource()

    private companion object {
        const val CACHE_SIZE = 100L * 1024 * 1024

        /** One cache per process: a folder may be held by a single SimpleCache. */
        @Volatile
        var cache: SimpleCache? = null

        @Synchronized
        fun cache(context: Context): SimpleCache =
            cache ?: SimpleCache(
                File(context.cacheDir, "looped_media"),
                LeastRecentlyUsedCacheEvictor(CACHE_SIZE),
                StandaloneDatabaseProvider(context),
            ).also { cache = it }
    }
}
