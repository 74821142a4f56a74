package com.oblera.publishing.hermes.playback.player

import javax.inject.Inject

/**
 * Stand-in for the player's MediaControllerManager: the flexbox video boxer takes it and hands it
 * on; the player that would use it is not part of this build, so it holds nothing yet.
 */
class MediaControllerManager @Inject constructor()
