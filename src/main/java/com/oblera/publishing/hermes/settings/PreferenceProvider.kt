package com.oblera.publishing.hermes.settings

import com.oblera.publishing.hermes.core.settings.PreferenceCategory

/** The brand's settings, built anew each time the screen refreshes them. */
interface PreferenceProvider {
    suspend fun provide(): List<PreferenceCategory>
}
