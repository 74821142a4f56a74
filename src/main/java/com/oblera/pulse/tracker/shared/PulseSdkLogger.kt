package com.oblera.pulse.tracker.shared

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity

/** Receives the SDK's log lines, for apps that route them into their own logging. */
public interface PulseSdkLogger {
    public fun log(severity: String, tag: String, message: String, throwable: Throwable?)
}

internal fun PulseSdkLogger.toLogWriter(): LogWriter = object : LogWriter() {
    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        this@toLogWriter.log(severity.name, tag, message, throwable)
    }
}
