package com.oblera.publishing.hermes.advertising.configuration.media

import javax.inject.Inject

/**
 * Stand-in for the ad server's video ad schedule (the ad service is not rebuilt): no schedule names a
 * preroll template, so the VAST request goes without one.
 */
class VideoAdScheduleProvider @Inject constructor() {

    fun provide(categoryId: Long?, isSilent: Boolean, tags: List<String>): Schedule = Schedule(prerollTemplate = null)

    /** The ads a video's schedule plays. */
    data class Schedule(val prerollTemplate: String?)
}
