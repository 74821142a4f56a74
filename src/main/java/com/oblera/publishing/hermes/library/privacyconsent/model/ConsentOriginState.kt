package com.oblera.publishing.hermes.library.privacyconsent.model

/** Where consents came from: the consent platform, the stored copy, the old store, or nowhere yet. */
enum class ConsentOriginState {
    CMP,
    CACHE,
    LEGACY,
    UNKNOWN,
}
