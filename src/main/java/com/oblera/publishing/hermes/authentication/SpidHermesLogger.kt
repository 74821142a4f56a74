package com.oblera.publishing.hermes.authentication

import com.oblera.account.common.util.Logger.Level
import com.oblera.account.common.util.Logger.LogWorker
import com.oblera.publishing.logger.Logger

/**
 * Forwards the account library's log calls to the app Logger at the matching level. It drops any
 * call whose message is null, and any level other than the five mapped ones.
 */
object SpidHermesLogger : LogWorker {
    override fun log(
        level: Level,
        tag: String,
        message: String?,
        throwable: Throwable?
    ) {
        if (message == null) return
        when (level) {
            Level.VERBOSE -> Logger.v(tag, message, throwable)
            Level.DEBUG -> Logger.d(tag, message, throwable)
            Level.INFO -> Logger.i(tag, message, throwable)
            Level.WARNING -> Logger.w(tag, message, throwable)
            Level.ERROR -> Logger.e(tag, message, throwable)
            else -> {
            }
        }
    }
}
