package com.oblera.publishing.hermes.core.playback.model

/** How playback starts: on a tap, by itself, or by itself without sound. */
enum class MediaStartMode {
    MANUAL,
    AUTO,
    SILENT,
}
