/*
 * Reads typed values from the Firebase Remote Config instance, fetching and activating fresh
 * config before each read. The Rx getters chain a Completable fetch, finished on the io scheduler,
 * into the read, and the suspend getter awaits the same fetch through a continuation. Neither path
 * fails when the fetch fails, so the read uses whatever config is active. Listener classes reach
 * back here for the instance and the cache expiration.
 */
package com.oblera.publishing.hermes.persistance.remote.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.logger.Logger
import io.reactivex.Completable
import io.reactivex.Single
import java.time.Duration
import kotlinx.coroutines.suspendCancellableCoroutine

class RemoteConfigClient(
    debugMode: Boolean,
    defaults: Map<String, Any>,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Seconds passed to each fetch: 0 in debug mode, otherwise 20 minutes, 20 × 60 = 1200.
     */
    internal val cacheExpiration: Long = if (debugMode) 0 else Duration.ofMinutes(20).seconds

    internal val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        .apply {
            setConfigSettingsAsync(getRemoteConfigSettings(debugMode))
            setDefaultsAsync(defaults)
        }

    /**
     * The minimum fetch interval is 60 seconds in debug mode and 3600, one hour, otherwise.
     */
    private fun getRemoteConfigSettings(debugMode: Boolean): FirebaseRemoteConfigSettings {
        return FirebaseRemoteConfigSettings
            .Builder()
            .setMinimumFetchIntervalInSeconds(if (debugMode) 60 else 3600)
            .build()
    }

    /**
     * doOnError fires only if the read inside toSingle throws, since a fetch failure completes the
     * Completable rather than erroring it.
     */
    internal fun fetchLong(name: String): Single<Long> {
        return fetchConfig()
            .toSingle { remoteConfig.getLong(name) }
            .doOnSuccess { logValue(name, it) }
            .doOnError { logError(name, it) }
    }

    internal fun fetchBoolean(name: String): Single<Boolean> {
        return fetchConfig()
            .toSingle { remoteConfig.getBoolean(name) }
            .doOnSuccess { logValue(name, it) }
            .doOnError { logError(name, it) }
    }

    internal fun fetchString(name: String): Single<String> {
        return fetchConfig()
            .toSingle { remoteConfig.getString(name) }
            .doOnSuccess { logValue(name, it) }
            .doOnError { logError(name, it) }
    }

    internal suspend fun coFetchString(name: String): String {
        coFetchConfig()
        // Only the read is guarded; its error is logged and rethrown to the caller.
        try {
            val string = remoteConfig.getString(name)
            logValue(name, string)
            return string
        } catch (e: Exception) {
            logError(name, e)
            throw e
        }
    }

    internal fun fetchDouble(name: String): Single<Double> {
        return fetchConfig()
            .toSingle { remoteConfig.getDouble(name) }
            .doOnSuccess { logValue(name, it) }
            .doOnError { logError(name, it) }
    }

    // Resumes once the fetched config has been activated, or when the fetch fails
    private suspend fun coFetchConfig() = suspendCancellableCoroutine<Unit> { continuation ->
        remoteConfig.fetch(cacheExpiration)
            .addOnCompleteListener(CoFetchConfigCompleteListener(continuation, this))
    }

    /**
     * Task listeners attached without an executor run on the main thread, so observeOn moves the
     * following value read and logging onto the io scheduler.
     */
    private fun fetchConfig(): Completable {
        return Completable.create(FetchConfigOnSubscribe(client = this))
            .observeOn(schedulerProvider.io())
    }

    private fun logError(name: String, throwable: Throwable) =
        Logger.e(TAG, "$TAG failed to fetch $name", throwable)

    private fun logValue(name: String, value: Any?) =
        Logger.d(TAG, "$TAG succeeded to fetch $name : $value")

    companion object {
        internal val TAG: String = RemoteConfigClient::class.java.simpleName
    }
}
