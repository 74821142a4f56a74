package com.oblera.publishing.hermes.playback

import android.content.Context

import javax.inject.Inject

/**
 * Stand-in for the cache that looped videos play from: the flexbox video boxer takes it and hands
 * it on; the player that would read it is not part of this build.
 */
class LoopedMediaCacheDataSource @Inject constructor(val context: Context)
