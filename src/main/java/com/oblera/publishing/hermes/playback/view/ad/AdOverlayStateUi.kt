package com.oblera.publishing.hermes.playback.view.ad

/** What the player view's ad overlay (the skip button) shows. */
sealed interface AdOverlayStateUi {

    /** The player shows no ad overlay. */
    data object NotSupported : AdOverlayStateUi
}
