package com.oblera.publishing.hermes.core.configuration.tts

/**
 * How large the text-to-speech player in articles is.
 */
enum class TtsVariant {
    BASE,
    SMALL,
}
