package com.oblera.publishing.hermes.playback

/** Told when the user skips the ads of the current media, after the ads loaders are released. */
interface SkipAdListener {

    fun onSkipAds()
}
