package com.oblera.publishing.hermes.core.configuration

/**
 * Page and session logging to Linkpulse; the newspaper's customer id when enabled.
 */
sealed class LinkpulseMblConfig {
    data class Enabled(val identifier: String) : LinkpulseMblConfig()
    object Disabled : LinkpulseMblConfig()
}
