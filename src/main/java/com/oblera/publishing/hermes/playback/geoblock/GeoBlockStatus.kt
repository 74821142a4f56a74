package com.oblera.publishing.hermes.playback.geoblock

enum class GeoBlockStatus {
    /** Playable. */
    NotBlocked,

    /** Outside the brand's country but inside the EEA: only EEA-cleared media plays. */
    EeaLimited,

    /** Outside the EEA. */
    Blocked,
}
