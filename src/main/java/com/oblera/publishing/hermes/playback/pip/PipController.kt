package com.oblera.publishing.hermes.playback.pip

import javax.inject.Inject

/**
 * Stand-in for the picture-in-picture PipController: the flexbox video boxer takes it and hands it on;
 * the player that would use it is not part of this build, so it holds nothing yet.
 */
class PipController @Inject constructor()
