package com.oblera.publishing.hermes.playback.view.ad

/** What the player view's ad overlay (the skip button) shows. */
sealed interface AdOverlayStateUi {

    /** The player shows no ad overlay. */
    data object NotSupported : AdOverlayStateUi

    /** An ad plays; its overlay shows while [isVisible], with a skip button when [skippable]. */
    data class AdPlaying(val isVisible: Boolean, val skippable: Boolean) : AdOverlayStateUi

    /** No ad plays now. */
    data object AdNotPlaying : AdOverlayStateUi
}
