package com.oblera.publishing.hermes.core.consent

/** The country whose consent rules and dialog apply. */
enum class ConsentCountryCode {
    NO,
}
