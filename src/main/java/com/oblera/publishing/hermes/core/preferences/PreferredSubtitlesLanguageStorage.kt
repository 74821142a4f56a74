package com.oblera.publishing.hermes.core.preferences

interface PreferredSubtitlesLanguageStorage {
    /**
     * @return the chosen language, a marker for subtitles turned off, or null when never chosen
     */
    fun getPreferredSubtitlesLanguage(): String?
    fun setPreferredSubtitlesLanguage(preferredSubtitles: PreferredSubtitles)

    sealed class PreferredSubtitles {
        data class Subtitles(val language: String) : PreferredSubtitles()
        object SubtitlesOff : PreferredSubtitles()
    }
}
