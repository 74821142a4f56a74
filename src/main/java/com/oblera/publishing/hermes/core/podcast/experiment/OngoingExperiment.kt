package com.oblera.publishing.hermes.core.podcast.experiment

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the user takes part in the running podcast experiment: the article screen starts it for
 * a logged-out reader, and it lasts as long as the app runs.
 */
@Singleton
class OngoingExperiment @Inject constructor() {
    var inExperiment: Boolean = false
        private set

    fun startExperiment() {
        inExperiment = true
    }
}
