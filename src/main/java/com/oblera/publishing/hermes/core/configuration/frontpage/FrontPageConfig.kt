package com.oblera.publishing.hermes.core.configuration.frontpage

/**
 * Whether the app has a front page of its own in Iris.
 */
sealed class FrontPageConfig {
    object Disabled : FrontPageConfig()
}
