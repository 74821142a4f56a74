/*
 * Holds the app's choice of text-to-speech player variant.
 */
package com.oblera.publishing.hermes.core.configuration.tts

data class TtsConfiguration(
    val ttsVariant: TtsVariant,
)
