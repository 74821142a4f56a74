/*
 * Offers an initialize entry point that does no work.
 */
package com.oblera.publishing.hermes.logger

@Suppress("EmptyFunctionBlock")
object DebugLoggerInitializer {

    fun initialize() {
        // do nothing
    }
}
