package com.oblera.publishing.hermes.core.iris.config

/** Where the app's Iris API is. */
interface IrisConfiguration {
    /** The base URL of Iris, ending with a slash. */
    val irisEndpoint: String
}
