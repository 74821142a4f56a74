package com.oblera.publishing.hermes.advertising.model

/** The ad server's kinds of video ad, each with its own placement. */
enum class AppNexusAdType {
    PREROLL,
    MIDROLL,
    POSTROLL,
}
