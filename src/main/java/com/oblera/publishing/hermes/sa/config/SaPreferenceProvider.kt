package com.oblera.publishing.hermes.sa.config

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.network.tracking.EnvironmentIdProvider
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.settings.PreferenceCategory
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.settings.NotificationSettingsRouterResolver
import com.oblera.publishing.hermes.settings.PreferenceFactory
import com.oblera.publishing.hermes.settings.PreferenceProvider
import com.oblera.publishing.hermes.settings.privacy.ConsentsSettingsItemProvider
import com.oblera.publishing.hermes.settings.theme.ThemePreferenceItemProvider
import com.oblera.publishing.hermes.web.common.webswitch.DirectWebActionHandler
import javax.inject.Inject

/**
 * SA's settings: the reader's My Page when logged in, customer service, the app (notifications, theme, follow,
 * downloads, about, licences) and privacy (policy, privacy settings, consents where the consent platform runs, ads).
 */
class SaPreferenceProvider @Inject constructor(
    private val activity: MainActivity,
    private val hermesPreferences: HermesPreferences,
    private val authenticator: Authenticator,
    private val configuration: Configuration,
    private val webFlowsConfiguration: WebFlowsConfiguration,
    private val environmentIdProvider: EnvironmentIdProvider,
    private val directWebActionHandler: DirectWebActionHandler,
    private val notificationSettingsRouterResolver: NotificationSettingsRouterResolver,
) : PreferenceProvider {

    override suspend fun provide(): List<PreferenceCategory> = listOfNotNull(
        PreferenceFactory.createMyPageOrNull(activity, authenticator.getDeterminedAuthStatus()),
        PreferenceCategory(
            activity.getString(R.string.customer_service),
            null,
            listOf(
                PreferenceFactory.createWebSetting(
                    activity.getString(R.string.faq_title),
                    activity.getString(R.string.faq_url),
                    directWebActionHandler = directWebActionHandler,
                ),
                PreferenceFactory.createRateSettings(activity),
                PreferenceFactory.createMailActionSetting(
                    activity,
                    activity.getString(R.string.contact),
                    activity.getString(R.string.contact_email),
                ),
            )
        ),
        PreferenceCategory(
            activity.getString(R.string.app_name),
            null,
            listOf(
                PreferenceFactory.createNotificationSettings(activity),
                ThemePreferenceItemProvider(hermesPreferences, activity.resources).create(),
                PreferenceFactory.createFollowSettingsList(activity, notificationSettingsRouterResolver),
                PreferenceFactory.createPodcastOfflineSettings(activity, notificationSettingsRouterResolver),
                PreferenceFactory.createAboutSettings(activity, directWebActionHandler = directWebActionHandler),
                PreferenceFactory.createLicenseScreen(activity),
            )
        ),
        PreferenceCategory(
            activity.getString(R.string.privacy),
            R.drawable.logo_oblera,
            listOfNotNull(
                PreferenceFactory.createWebSetting(
                    activity.getString(R.string.privacy_policy),
                    activity.getString(R.string.privacy_policy_url),
                    directWebActionHandler = directWebActionHandler,
                ),
                PreferenceFactory.createPrivacySettings(
                    activity,
                    webFlowsConfiguration,
                    authenticator,
                    environmentIdProvider,
                    directWebActionHandler,
                    configuration.companyName,
                ),
                // The activity's own manager: it asks where the consent platform runs.
                activity.consentManager.orElse(null)?.let { manager ->
                    ConsentsSettingsItemProvider(activity).create(manager::show)
                },
                PreferenceFactory.createAdsSettings(activity, activity.getString(R.string.change_ad_settings)),
            )
        ),
    )
}
