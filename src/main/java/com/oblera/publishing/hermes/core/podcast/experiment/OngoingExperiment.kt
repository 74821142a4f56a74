package com.oblera.publishing.hermes.core.podcast.experiment

/** Whether the user takes part in the running podcast experiment. */
data class OngoingExperiment(val inExperiment: Boolean)
