package com.oblera.publishing.hermes.core.access.model

/**
 * The SPiD instance a product's subscriptions live in.
 */
enum class SpidInstance {
    NORWEGIAN,
}
