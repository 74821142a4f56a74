/*
 * Named spotlight kinds, mostly tab and icon clicks, plus text to speech, article follow and
 * offline podcasts.
 */
package com.oblera.publishing.hermes.tracking.model

/**
 * The constants have no values, so reordering them changes their ordinals.
 */
enum class SpotlightType {
    TTS,
    ARTICLE_FOLLOW,
    KLIPP_TAB_CLICK,
    GUEST_KONTO_TAB_CLICK,
    KOMPAKT_KONTO_TAB_CLICK,
    PREMIUM_KONTO_TAB_CLICK,
    NYHETER_TAB_CLICK,
    INITIAL_TAB_CHANGE_TAB_CLICK,
    PROFILE_TOOLBAR_ICON_CLICK,
    PODCASTS_OFFLINE,
    PODCAST_TAB_CLICK,
    SPILL_TAB_CLICK,
    VINK_TAB_CLICK,
}
