package com.oblera.publishing.hermes.core.access.model

/**
 * The SPiD instance a product's subscriptions live in, with the name the access service knows it by.
 */
enum class SpidInstance(val value: String) {
    NORWEGIAN("no"),
}
