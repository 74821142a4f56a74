package com.oblera.publishing.hermes.library.privacyconsent.model

/** The purposes a user consents to. */
enum class ConsentType {
    ANALYTICS,
    PERSONALIZATION,
    MARKETING,
    ADVERTISEMENT,
}
