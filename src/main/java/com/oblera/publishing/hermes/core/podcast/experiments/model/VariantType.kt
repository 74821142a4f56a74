package com.oblera.publishing.hermes.core.podcast.experiments.model

/** What an experiment's variant asks of the listener: a login or a subscription. */
enum class VariantType {
    Login,
    Subscription,
}
