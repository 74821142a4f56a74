/*
 * Declares the single-variant experiment that decides whether the TTS spotlight can show.
 */
package com.oblera.publishing.article.component.tts.experiment

import com.oblera.publishing.hermes.experiments.supported.SingleVariantSupportedExperiment

object ExperimentSpotlightTts : SingleVariantSupportedExperiment("experiment_spotlight_tts")
