package com.oblera.publishing.hermes.core.iris.config

import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageConfig

/** Where the app's Iris API is. */
interface IrisConfiguration {
    /** The base URL of Iris, ending with a slash. */
    val irisEndpoint: String

    /** Whether the brand has a front page of its own in Iris. */
    val frontPageConfig: FrontPageConfig
}
