package com.oblera.publishing.hermes.sa.config

import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.settings.PreferenceCategory
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.settings.NotificationSettingsRouterResolver
import com.oblera.publishing.hermes.settings.PreferenceBuilder
import com.oblera.publishing.hermes.settings.PreferenceFactory
import com.oblera.publishing.hermes.settings.PreferenceProvider
import com.oblera.publishing.hermes.settings.privacy.ConsentsSettingsItemProvider
import com.oblera.publishing.hermes.settings.theme.ThemePreferenceItemProvider
import javax.inject.Inject

/**
 * SA's settings for the settings screen: the list of [SaPreferenceBuilder] (customer service, the app, privacy), built
 * for the activity's navigation host, with the app's own items beside its notifications (theme, follow, downloads),
 * the licences on the app's own screen in place of the builder's web page, and the consents before the ad settings
 * where the consent platform runs.
 */
class SaPreferenceProvider @Inject constructor(
    private val activity: MainActivity,
    private val preferenceBuilder: PreferenceBuilder,
    private val directActionHandler: DirectActionHandler,
    private val hermesPreferences: HermesPreferences,
    private val notificationSettingsRouterResolver: NotificationSettingsRouterResolver,
) : PreferenceProvider {

    override suspend fun provide(): List<PreferenceCategory> {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val (customerService, app, privacy) = preferenceBuilder.attachFragment(navHost, directActionHandler).build()
        val appItems = listOf(
            ThemePreferenceItemProvider(hermesPreferences, activity.resources).create(),
            PreferenceFactory.createFollowSettingsList(activity, notificationSettingsRouterResolver),
            PreferenceFactory.createPodcastOfflineSettings(activity, notificationSettingsRouterResolver),
        )
        // The activity's own manager: it asks where the consent platform runs.
        val consents = activity.consentManager.orElse(null)?.let { manager ->
            ConsentsSettingsItemProvider(activity).create(manager::show)
        }
        return listOf(
            customerService,
            app.copy(
                preferences = app.preferences.take(1) + appItems + app.preferences.drop(1).dropLast(1) +
                    PreferenceFactory.createLicenseScreen(activity),
            ),
            privacy.copy(preferences = privacy.preferences.dropLast(1) + listOfNotNull(consents) + privacy.preferences.last()),
        )
    }
}
