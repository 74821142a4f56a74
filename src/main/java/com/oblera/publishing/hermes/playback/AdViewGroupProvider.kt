package com.oblera.publishing.hermes.playback

import javax.inject.Inject

/**
 * Stand-in for the player's AdViewGroupProvider: the flexbox video boxer takes it and hands it on; the player
 * that would fill it is not part of this build, so it holds nothing yet.
 */
class AdViewGroupProvider @Inject constructor()
