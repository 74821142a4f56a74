package com.oblera.publishing.hermes.playback.control

import androidx.lifecycle.DefaultLifecycleObserver

import javax.inject.Inject

/** The phone's media lifecycle: a playing video pauses when its screen stops, as [MediaLifecycleObserver] does. */
class MobileMediaLifecycleObserver @Inject constructor(
    mediaLifecycleObserver: MediaLifecycleObserver,
) : DefaultLifecycleObserver by mediaLifecycleObserver
