package com.oblera.publishing.hermes.core.configuration

/**
 * The newspaper's country, with its two-letter code.
 */
enum class Country(val code: String) {
    NORWAY("no"),
    SWEDEN("se"),
}
