/*
 * Builds the three settings categories for this app: customer service, app-level items, and
 * privacy. Each category is a PreferenceCategory made of a title, an optional drawable and an
 * ordered list of items. Every label and URL is read through activity.getString while build runs,
 * so the text follows the activity's current resources. Most items click through the shared
 * directActionHandler. The notification item navigates straight to notification settings with a
 * Settings referrer instead. myPageUrl is passed unchanged to the my-page item.
 */
package com.oblera.publishing.hermes.sa.config

import com.oblera.publishing.hermes.core.settings.PreferenceCategory
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.new_ui.routing.NotificationSettingsActivityResolver
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.settings.PreferenceFactory
import com.oblera.publishing.hermes.settings.SimplePreferenceBuilder
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * Apart from what it inherits, the class keeps only myPageUrl, which it holds solely to hand to
 * the my-page item.
 */
class SaPreferenceBuilder(
    private val myPageUrl: String
) : SimplePreferenceBuilder() {

    /**
     * Returns a new list on every call, and every string is read again each time. Only the privacy
     * category gets an icon (R.drawable.logo_oblera); the other two pass null. The rate, mail and
     * ads items are built without directActionHandler, so their click behaviour is whatever
     * PreferenceFactory gives them.
     */
    override fun build(): List<PreferenceCategory> = listOf(
        PreferenceCategory(
            activity.getString(R.string.customer_service),
            null,
            listOf(
                PreferenceFactory.createWebSetting(
                    activity.getString(R.string.faq_title),
                    activity.getString(R.string.faq_url),
                    onItemClickAction = directActionHandler,
                ),
                PreferenceFactory.createWebSetting(
                    activity.getString(R.string.q_and_a),
                    activity.getString(R.string.q_and_a_url),
                    onItemClickAction = directActionHandler,
                ),
                PreferenceFactory.createRateSettings(activity),
                PreferenceFactory.createMailActionSetting(
                    activity,
                    activity.getString(R.string.contact),
                    activity.getString(R.string.contact_email),
                ),
                PreferenceFactory.createWebSetting(
                    activity.getString(R.string.encrypted_contact),
                    activity.getString(R.string.encrypted_contact_url),
                    onItemClickAction = directActionHandler,
                ),
            )
        ),
        PreferenceCategory(
            activity.getString(R.string.app_name),
            null,
            listOf(
                PreferenceItem.Default(
                    activity.getString(R.string.notification_settings),
                    action = {
                        NotificationSettingsActivityResolver.navigateToSettings(
                            activity,
                            Referrer.Settings()
                        )
                    }
                ),
                PreferenceFactory.createMyPageSettings(activity, myPageUrl, directActionHandler),
                PreferenceFactory.createAboutSettings(activity, onItemClickAction = directActionHandler),
                PreferenceFactory.createWebSetting(
                    activity.getString(R.string.libraries_page),
                    activity.getString(R.string.libraries_page_url),
                    onItemClickAction = directActionHandler,
                ),
            )
        ),
        PreferenceCategory(
            activity.getString(R.string.privacy),
            R.drawable.logo_oblera,
            listOf(
                PreferenceFactory.createWebSetting(
                    activity.getString(R.string.privacy_policy),
                    activity.getString(R.string.privacy_policy_url),
                    onItemClickAction = directActionHandler,
                ),
                PreferenceFactory.createWebSetting(
                    activity.getString(R.string.privacy_settings),
                    activity.getString(R.string.privacy_settings_url),
                    onItemClickAction = directActionHandler
                ),
                PreferenceFactory.createAdsSettings(activity, activity.getString(R.string.change_ad_settings)),
            )
        ),
    )
}
