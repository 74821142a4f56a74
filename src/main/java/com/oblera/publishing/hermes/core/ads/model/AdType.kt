package com.oblera.publishing.hermes.core.ads.model

/** Where in the playback a video ad runs. */
enum class AdType {
    PREROLL,
    MIDROLL,
    POSTROLL,
}
