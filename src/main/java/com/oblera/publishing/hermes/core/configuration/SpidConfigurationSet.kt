/*
 * Pairs a required prod SpidConfiguration with an optional test one.
 */
package com.oblera.publishing.hermes.core.configuration

class SpidConfigurationSet(
        val prod: SpidConfiguration,
        val test: SpidConfiguration? = null,
) {
    /**
     * Starts as prod and can be reassigned.
     */
    var active = prod
}
