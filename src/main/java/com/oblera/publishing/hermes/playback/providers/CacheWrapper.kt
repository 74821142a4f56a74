/*
 * Media3 Cache that hands each call to a SimpleCache built in the background when this singleton
 * is constructed. The shared instance sits in a volatile field, so a cache assigned on the IO
 * thread becomes visible to player threads without locking. Until it is assigned, each method
 * returns a neutral value: zero, false, null, an empty set, a placeholder span or file, or default
 * metadata. Writes become no-ops. Files go to a folder under app-specific storage, with no
 * eviction, and the index is kept through the injected DatabaseProvider.
 */
package com.oblera.publishing.hermes.playback.providers

import android.content.Context
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.ContentMetadataMutations
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.library_common_dagger.ApplicationContext
import java.io.File
import java.util.NavigableSet
import java.util.TreeSet
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class CacheWrapper @Inject constructor(
    @ApplicationContext private val context: Context,
    applicationScopeProvider: ApplicationScopeProvider,
    private val databaseProvider: DatabaseProvider,
) : Cache {
    // Created on the IO dispatcher; until then every call falls back to an empty result.
    @Volatile
    private var simpleCache: Cache? = null

    init {
        // The launch lets the constructor return at once. The slower setup of directory and
        // database in createSimpleCache runs on Dispatchers.IO, inside the application-wide scope
        // rather than one tied to a screen.
        applicationScopeProvider.applicationScope.launch(Dispatchers.IO) { simpleCache = createSimpleCache() }
    }

    /**
     * A uid of 0 stands in while the cache does not yet exist.
     */
    override fun getUid(): Long = simpleCache?.uid ?: 0

    override fun release() {
        simpleCache?.release()
    }

    override fun addListener(
        key: String,
        listener: Cache.Listener,
    ): NavigableSet<CacheSpan> = simpleCache?.addListener(key, listener) ?: TreeSet()

    override fun removeListener(
        key: String,
        listener: Cache.Listener,
    ) {
        simpleCache?.removeListener(key, listener)
    }

    override fun getCachedSpans(key: String): NavigableSet<CacheSpan> = simpleCache?.getCachedSpans(key) ?: TreeSet()

    override fun getKeys(): MutableSet<String> = simpleCache?.keys ?: mutableSetOf()

    override fun getCacheSpace(): Long = simpleCache?.cacheSpace ?: 0

    override fun startReadWrite(
        key: String,
        position: Long,
        length: Long,
    ): CacheSpan = simpleCache?.startReadWrite(key, position, length) ?: CacheSpan("", 0L, 0L)

    override fun startReadWriteNonBlocking(
        key: String,
        position: Long,
        length: Long,
    ): CacheSpan? = simpleCache?.startReadWriteNonBlocking(key, position, length)

    override fun startFile(
        key: String,
        position: Long,
        length: Long,
    ): File = simpleCache?.startFile(key, position, length) ?: File("")

    override fun commitFile(
        file: File,
        length: Long,
    ) {
        simpleCache?.commitFile(file, length)
    }

    override fun releaseHoleSpan(holeSpan: CacheSpan) {
        simpleCache?.releaseHoleSpan(holeSpan)
    }

    override fun removeResource(key: String) {
        simpleCache?.removeResource(key)
    }

    override fun removeSpan(span: CacheSpan) {
        simpleCache?.removeSpan(span)
    }

    override fun isCached(
        key: String,
        position: Long,
        length: Long,
    ): Boolean = simpleCache?.isCached(key, position, length) ?: false

    override fun getCachedLength(
        key: String,
        position: Long,
        length: Long,
    ): Long = simpleCache?.getCachedLength(key, position, length) ?: 0

    override fun getCachedBytes(
        key: String,
        position: Long,
        length: Long,
    ): Long = simpleCache?.getCachedBytes(key, position, length) ?: 0

    override fun applyContentMetadataMutations(
        key: String,
        mutations: ContentMetadataMutations,
    ) {
        simpleCache?.applyContentMetadataMutations(key, mutations)
    }

    /**
     * The fallback metadata echoes back the default it is given and reports no key as present. For
     * example, get("k", 5L) returns 5 and contains("k") returns false.
     */
    override fun getContentMetadata(key: String): ContentMetadata = simpleCache?.getContentMetadata(key) ?: object : ContentMetadata {
        override fun get(
            key: String,
            defaultValue: ByteArray?,
        ): ByteArray? = defaultValue

        override fun get(
            key: String,
            defaultValue: String?,
        ): String? = defaultValue

        override fun get(
            key: String,
            defaultValue: Long,
        ): Long = defaultValue

        override fun contains(key: String): Boolean = false
    }

    private fun createSimpleCache(): Cache {
        // getExternalFilesDir(null) returns null when shared storage is unavailable, so internal
        // filesDir is used instead.
        val downloadDirectory = context.getExternalFilesDir(null) ?: context.filesDir
        return SimpleCache(
            File(downloadDirectory, DOWNLOAD_PODCAST_DIRECTORY),
            NoOpCacheEvictor(),
            databaseProvider,
        )
    }

    companion object {
        private const val DOWNLOAD_PODCAST_DIRECTORY = "downloaded_podcasts"
    }
}
