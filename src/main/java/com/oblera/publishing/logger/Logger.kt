package com.oblera.publishing.logger

import android.util.Log

/**
 * Writes to the Android log. The companion logs under a given tag; an instance (see [logger],
 * [getLogger]) logs under the simple name of the class it was taken from.
 */
class Logger(private val tag: String) {

    fun v(throwable: Throwable? = null, message: () -> String) = log(Log.VERBOSE, tag, throwable, message)
    fun d(throwable: Throwable? = null, message: () -> String) = log(Log.DEBUG, tag, throwable, message)
    fun i(throwable: Throwable? = null, message: () -> String) = log(Log.INFO, tag, throwable, message)
    fun w(throwable: Throwable? = null, message: () -> String) = log(Log.WARN, tag, throwable, message)
    fun e(throwable: Throwable? = null, message: () -> String) = log(Log.ERROR, tag, throwable, message)

    companion object {
        fun v(tag: String, message: String?, throwable: Throwable? = null) = log(Log.VERBOSE, tag, throwable) { message.orEmpty() }
        fun d(tag: String, message: String?, throwable: Throwable? = null) = log(Log.DEBUG, tag, throwable) { message.orEmpty() }
        fun i(tag: String, message: String?, throwable: Throwable? = null) = log(Log.INFO, tag, throwable) { message.orEmpty() }
        fun w(tag: String, message: String?, throwable: Throwable? = null) = log(Log.WARN, tag, throwable) { message.orEmpty() }
        fun e(tag: String, message: String?, throwable: Throwable? = null) = log(Log.ERROR, tag, throwable) { message.orEmpty() }

        fun v(tag: String, throwable: Throwable? = null, message: () -> String) = log(Log.VERBOSE, tag, throwable, message)
        fun d(tag: String, throwable: Throwable? = null, message: () -> String) = log(Log.DEBUG, tag, throwable, message)
        fun i(tag: String, throwable: Throwable? = null, message: () -> String) = log(Log.INFO, tag, throwable, message)
        fun w(tag: String, throwable: Throwable? = null, message: () -> String) = log(Log.WARN, tag, throwable, message)
        fun e(tag: String, throwable: Throwable? = null, message: () -> String) = log(Log.ERROR, tag, throwable, message)

        private fun log(priority: Int, tag: String, throwable: Throwable?, message: () -> String) {
            val text = if (throwable == null) message() else message() + '\n' + Log.getStackTraceString(throwable)
            Log.println(priority, tag, text)
        }
    }
}

/** A [Logger] tagged with the simple name of the receiver's class. */
fun Any.getLogger(): Logger = Logger(javaClass.simpleName.ifEmpty { javaClass.name })

/** A [Logger] tagged with the simple name of the receiver's class. */
@get:JvmName("taggedLogger")
val Any.logger: Logger
    get() = getLogger()
