package com.oblera.publishing.hermes.experiments.supported

/**
 * An experiment with one variant: on for every user that takes part in it.
 */
open class SingleVariantSupportedExperiment(
    override val experimentId: String,
) : SupportedExperimentVariant {
    override val variantId: String? = null
}
