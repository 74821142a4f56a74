package com.oblera.publishing.hermes.experiments.supported

/**
 * A variant of an experiment that this app can show; [variantId] null stands for any variant.
 */
interface SupportedExperimentVariant {
    val experimentId: String
    val variantId: String?
}
