package com.oblera.publishing.hermes.core.playback.model

/** Why a media can't be played now, or [NONE]. */
enum class BlockedMediaState {
    NONE,
    LOGIN,
    PREMIUM,
    GEOBLOCK,
    EEA_LIMITED,
    BANK_ID,
    UPCOMING,
}
