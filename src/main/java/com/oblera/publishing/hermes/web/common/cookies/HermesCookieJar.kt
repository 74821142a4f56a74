/*
 * Records, per URL, when cookies were last fetched and decides whether they must be fetched again,
 * which is the case when no time is recorded or the record is more than 120 minutes old. The
 * bakingTimes map is the shared state, and every read and write of it in the public methods runs
 * under one coroutine Mutex, so a check and a reset never interleave. Callers record a fetch with
 * resetCookiesExpirationTime, while removeCookies wipes the stored cookies through the
 * CookieMonster and forgets all times, so every URL then reads as expired.
 */
package com.oblera.publishing.hermes.web.common.cookies

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.logger.Logger
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Thread-safe cookie jar that holds the time of the latest cookies baking (fetching) per URL.
 * Cookies are treated as expired when they were never baked for the URL or when the last baking
 * is older than [BAKING_REFRESH_INTERVAL].
 */
class HermesCookieJar(
    private val dateTimeProvider: DateTimeProvider,
    private val cookieMonster: CookieMonster
) : CookieJar {

    companion object {
        private const val TAG = "[Auth] HermesCookieJar"
        private val BAKING_REFRESH_INTERVAL = Duration.ofMinutes(120)

        /**
         * Pads to two digits only; an hour count above 99 keeps all its digits.
         */
        private fun Long.padTime() = this.toString().padStart(2, '0')
    }

    // Last time cookies were baked, per URL.
    private val bakingTimes = ConcurrentHashMap<String, LocalDateTime>()
    private val mutex = Mutex()


    override suspend fun areCookiesExpired(url: String): Boolean {
        mutex.withLock {
            val now = dateTimeProvider.localNow()
            val bakingTime = bakingTimes[url]
            compareAndLogTimes(now, bakingTime)

            // isAfter is strict: with cookies baked at 10:00, a check at exactly 12:00 returns
            // false and one at 12:00:01 returns true, while a null time always counts as expired.
            val expired = bakingTime == null || now.minus(BAKING_REFRESH_INTERVAL).isAfter(bakingTime)
            Logger.d(TAG) { "Are cookies expired: $expired" }

            return expired
        }

    }

    override suspend fun resetCookiesExpirationTime(url: String) {
        Logger.d(TAG) { "Someone threw fresh cookies into the jar! Resetting the expiration time." }

        mutex.withLock {
            bakingTimes[url] = dateTimeProvider.localNow()
        }
    }

    override suspend fun removeCookies() {
        mutex.withLock {
            // The CookieMonster is asked to eat cookies only when at least one URL has a recorded
            // time, but the times are cleared either way.
            if (bakingTimes.isNotEmpty()) {
                Logger.d(TAG) { "Removing cookies." }
                cookieMonster.eatAllCookies()
            }

            Logger.d(TAG) { "Resetting the last baking time." }
            bakingTimes.clear()
        }
    }

    private fun compareAndLogTimes(
        now: LocalDateTime,
        bakingTime: LocalDateTime?
    ) {
        Logger.d(TAG) { "Last baking time: ${bakingTime?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}" }
        Logger.d(TAG) { "Current time: $now" }
        if (bakingTime != null) {
            // abs makes the order of now and bakingTime irrelevant; e.g. 3725 seconds splits into
            // 1 hour, 2 minutes and 5 seconds and is logged as 01:02:05.
            val duration = Duration.between(now, bakingTime).abs()

            val seconds = duration.seconds % 60
            val minutes = duration.seconds % 3600 / 60
            val hours = duration.seconds / 3600

            val time = "${hours.padTime()}:${minutes.padTime()}:${seconds.padTime()}"

            Logger.d(TAG) { "Time between last cookie baking and current time: $time" }
        }
    }
}
