package com.oblera.publishing.hermes.pulse

import com.oblera.publishing.logger.Logger
import com.oblera.pulse.tracker.shared.PulseSdkLogger

/**
 * Writes the Pulse SDK's log lines to the app's log, each at the severity the SDK gives it.
 */
class HermesPulseSdkLogger : PulseSdkLogger {
    override fun log(severity: String, tag: String, message: String, throwable: Throwable?) {
        when (severity.uppercase()) {
            "VERBOSE" -> Logger.v(tag, throwable) { message }
            "DEBUG" -> Logger.d(tag, throwable) { message }
            "INFO" -> Logger.i(tag, throwable) { message }
            "WARN" -> Logger.w(tag, throwable) { message }
            else -> Logger.e(tag, throwable) { message }
        }
    }
}
