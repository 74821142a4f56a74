/*
 * Reads an experiment out of flat string metadata, taken either from a video asset or from a raw
 * map. It reads the experiment id and a comma-separated list of variant ids first. Each variant's
 * fields then come from keys prefixed with that variant's id.
 */
package com.oblera.publishing.article.component.podcast.experiments

import com.oblera.publishing.hermes.core.podcast.experiments.model.Experiment
import com.oblera.publishing.hermes.core.podcast.experiments.model.Variant
import com.oblera.publishing.hermes.core.podcast.experiments.model.VariantType
import com.oblera.publishing.iris.model.video.VideoAsset

class ExperimentExtractor {

  fun extractExperiment(videoAsset: VideoAsset): Experiment? {
    return extractExperiment(videoAsset.metadata)
  }

  fun extractExperiment(metadata: Map<String, String>): Experiment? {
    val hasExperimentId = metadata.containsKey("experimentId")
    // Without an experimentId key the result is null. With one, the keys variants and each
    // variant's type, percentage and offer must exist, because getValue throws on a missing key.
    // The ids and percentages must also parse as integers.
    if (hasExperimentId) {
      val experimentId = metadata.getValue("experimentId").toInt()
      val variantIds = metadata.getValue("variants").split(",")
      // For variants "1,2" the keys read are "1variantType", "1variantPercentage" and so on. The
      // header, preamble and button keys are optional and become null when absent.
      val variants = variantIds.map { variantId ->
        Variant(
          id = variantId.toInt(),
          type = if (metadata.getValue("${variantId}variantType") == "Subscription") {
            // Only the exact text Subscription gives this type, and any other value falls back to
            // Login; offer is likewise true only for exactly "True".
            VariantType.Subscription
          } else {
            VariantType.Login
          },
          percentage = metadata.getValue("${variantId}variantPercentage").toInt(),
          offer = metadata.getValue("${variantId}variantOffer") == "True",
          offerHeader = metadata["${variantId}variantOfferHeader"],
          offerPreamble = metadata["${variantId}variantOfferPreamble"],
          offerButtonText = metadata["${variantId}variantOfferButton"]
        )
      }
      return Experiment(
        id = experimentId,
        variants = variants
      )
    }
    return null
  }

}
