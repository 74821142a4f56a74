package com.oblera.publishing.hermes.menu.resolver

import com.oblera.publishing.hermes.core.configuration.menu.MenuScreenConfiguration
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.experiments.supported.SingleVariantSupportedExperiment

/**
 * Decides whether the app can show a menu entry from the fields it requires: "weather" needs the
 * menu's weather widget, any other field names an experiment that must be on for this user.
 */
class MenuRequiredFieldsResolver(
    private val menuScreenConfiguration: MenuScreenConfiguration,
    private val experimentManager: ExperimentManager,
) {
    suspend fun areAllRequiredFieldsSupported(requires: List<String>): Boolean =
        requires.all { field ->
            if (field == WEATHER) {
                menuScreenConfiguration.isWeatherEnabled
            } else {
                experimentManager.isEnabled(SingleVariantSupportedExperiment(field))
            }
        }

    private companion object {
        const val WEATHER = "weather"
    }
}
