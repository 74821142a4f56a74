/*
 * Builds the rows of a settings screen, mostly PreferenceItem.Default entries with a forward
 * arrow. Each row's click lambda first records a PreferenceItemClickEvent labelled with the row's
 * title, then opens a web page, an external app, an in-app route or a dialog. Titles and URLs are
 * read from the given Context's string resources when the item is created. The click lambdas
 * capture that Context and use it again at tap time. External intents all go through handleIntent,
 * which checks that some activity can take the intent before starting it.
 */
package com.oblera.publishing.hermes.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration
import com.oblera.publishing.hermes.core.network.tracking.EnvironmentIdProvider
import com.oblera.publishing.hermes.core.settings.PreferenceCategory
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.settings.utils.LicenseScreenUtils
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.PreferenceItemClickEvent
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.web.common.webswitch.DirectWebActionHandler
import com.oblera.publishing.hermes.web.common.webswitch.SwitchToWebData

object PreferenceFactory {

    /**
     * Only this web overload passes a start icon and description through. It hands showShareButton
     * to openWeb as shouldShowTopBar and wraps just the URL in SwitchToWebData.
     */
    fun createWebSetting(
        title: String,
        url: String,
        startIcon: Int? = null,
        showShareButton: Boolean = false,
        description: String? = null,
        directWebActionHandler: DirectWebActionHandler,
    ): PreferenceItem =
        PreferenceItem.Default(
            title = title,
            description = description,
            startIcon = startIcon,
            endIcon = R.drawable.ic_preferences_arrow_forward,
        ) {
            // Tracking always runs before navigation and uses the visible title as the event
            // label, so changing a title string also changes the tracked value.
            Tracker.track(PreferenceItemClickEvent(title))
            directWebActionHandler.openWeb(
                data = SwitchToWebData(
                    url = url,
                ),
                shouldShowTopBar = showShareButton
            )
        }

    /** The form a brand's [PreferenceBuilder] calls: the page opens through its screen's [DirectActionHandler]. */
    fun createWebSetting(title: String, url: String, onItemClickAction: DirectActionHandler): PreferenceItem =
        PreferenceItem.Default(title = title, endIcon = R.drawable.ic_preferences_arrow_forward) {
            Tracker.track(PreferenceItemClickEvent(title))
            // Unlike the DirectWebActionHandler form, this call also passes a Settings referrer
            // along with the URL.
            onItemClickAction.openWeb(url, false, Referrer.Settings())
        }

    /**
     * Positional calls with a DirectActionHandler resolve here. The other createAboutSettings
     * takes its handler after two defaulted strings, so callers reach it by naming
     * directWebActionHandler.
     */
    fun createAboutSettings(context: Context, onItemClickAction: DirectActionHandler): PreferenceItem =
        createWebSetting(context.getString(R.string.about_page), context.getString(R.string.about_page_url), onItemClickAction)

    /** The reader's My Page at [url]. */
    fun createMyPageSettings(context: Context, url: String, directActionHandler: DirectActionHandler): PreferenceItem {
        // The same resolved string serves as both the row title and the tracking label. A click
        // hands the URL to openMyPage rather than openWeb.
        val name = context.getString(R.string.my_konto)
        return PreferenceItem.Default(title = name, endIcon = R.drawable.ic_preferences_arrow_forward) {
            Tracker.track(PreferenceItemClickEvent(name))
            directActionHandler.openMyPage(url)
        }
    }

    fun createMailActionSetting(context: Context, title: String, url: String): PreferenceItem =
        PreferenceItem.Default(
            title = title,
            endIcon = R.drawable.ic_preferences_arrow_forward
        ) {
            Tracker.track(PreferenceItemClickEvent(title))
            // The url is parsed as a URI, so it must carry its scheme, for example a mailto:
            // address, for an app that handles ACTION_SENDTO to match it.
            Intent(Intent.ACTION_SENDTO, Uri.parse(url)).let {
                handleIntent(context, it)
            }
        }

    fun createAdsSettings(context: Context, title: String): PreferenceItem =
        PreferenceItem.Default(
            title = title,
            endIcon = R.drawable.ic_preferences_arrow_forward
        ) {
            Tracker.track(PreferenceItemClickEvent(title))
            // On devices where no activity handles this ads privacy action, handleIntent shows a
            // toast instead of starting anything.
            Intent("com.google.android.gms.settings.ADS_PRIVACY").let {
                handleIntent(context, it)
            }
        }

    fun createRateSettings(
        context: Context,
        title: String = context.getString(R.string.rate)
    ): PreferenceItem =
        PreferenceItem.Default(
            title = title,
            endIcon = R.drawable.ic_preferences_arrow_forward
        ) {
            Tracker.track(PreferenceItemClickEvent(title))
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
            ).let {
                handleIntent(context, it)
            }
        }

    fun createAboutSettings(
        context: Context,
        title: String = context.getString(R.string.about_page),
        url: String = context.getString(R.string.about_page_url),
        directWebActionHandler: DirectWebActionHandler,
    ): PreferenceItem =
        createWebSetting(
            title = title,
            url = url,
            directWebActionHandler = directWebActionHandler,
        )

    fun createPrivacySettings(
        context: Context,
        configuration: WebFlowsConfiguration,
        authenticator: Authenticator,
        environmentIdProvider: EnvironmentIdProvider,
        directWebActionHandler: DirectWebActionHandler,
        companyName: String
    ): PreferenceItem {
        // The query is assembled when the row is created, not when it is clicked, so
        // environment_id reflects the auth status at creation time.
        val uri = Uri.parse(context.getString(R.string.privacy_settings_url))
            .buildUpon()
            .appendQueryParameter("utm_medium", "mobile-menu")
            .appendQueryParameter(
                "utm_source",
                companyName.lowercase().replace(" ", "-")
            )
            .appendQueryParameter("client_id", configuration.clientId)
            .apply {
                // authStatus must be non-null here, or !! throws. Logged-in users get no
                // environment_id, and every other status adds the current environment id.
                if (authenticator.authStatus!! !is UserAuthStatus.LoggedIn) {
                    appendQueryParameter("environment_id", environmentIdProvider.environmentId())
                }
            }
        val name = context.getString(R.string.privacy_settings)
        return PreferenceItem.Default(
            title = name,
            endIcon = R.drawable.ic_preferences_arrow_forward
        ) {
            Tracker.track(PreferenceItemClickEvent(name))
            // build() runs on every click but reads the same builder, so each click opens the same
            // URL.
            directWebActionHandler.openWeb(SwitchToWebData(uri.build().toString()), false)
        }
    }

    /**
     * Resolving first matters because startActivity throws ActivityNotFoundException when no
     * activity matches. Here the fallback is a short toast instead.
     */
    private fun handleIntent(context: Context, intent: Intent) {
        val packageManager = context.packageManager
        if (intent.resolveActivity(packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(
                context,
                R.string.unable_to_find_app_to_perform_this_action,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun createLicenseScreen(context: Context): PreferenceItem {
        val name = context.getString(R.string.libraries_page)
        return PreferenceItem.Default(

            title = name,
            endIcon = R.drawable.ic_preferences_arrow_forward
        ) {
            Tracker.track(PreferenceItemClickEvent(name))
            LicenseScreenUtils.navigateToLicenseScreen(context)
        }
    }

    fun createNotificationSettings(
        context: Context,
        startIcon: Int? = null
    ): PreferenceItem {
        val name = context.getString(R.string.notification_settings)
        return PreferenceItem.Default(
            title = name,
            startIcon = startIcon,
            endIcon = R.drawable.ic_preferences_arrow_forward
        ) {
            Tracker.track(PreferenceItemClickEvent(name))
            NotificationSettingsUtils.navigateToSettings(context)
        }
    }

    fun createPodcastOfflineSettings(
        context: Context,
        notificationSettingsRouterResolver: NotificationSettingsRouterResolver
    ): PreferenceItem {
        val name = context.getString(R.string.podcast_offline_settings_name)
        return PreferenceItem.Default(
            title = name,
            endIcon = R.drawable.ic_preferences_arrow_forward
        ) {
            Tracker.track(PreferenceItemClickEvent(name))
            notificationSettingsRouterResolver.navigateToPodcastOfflineSettings(context)
        }
    }

    /**
     * Both name and description are string resource ids. A null name falls back to the default
     * follow-settings title, and a null description leaves the row without one.
     */
    fun createFollowSettingsList(
        context: Context,
        notificationSettingsRouterResolver: NotificationSettingsRouterResolver,
        name: Int? = null,
        description: Int? = null
    ): PreferenceItem {
        val newName = if (name != null) {
            context.getString(name)
        } else {
            context.getString(R.string.notification_follow_settings_title)
        }
        val newDescription = if (description != null) {
            context.getString(description)
        } else {
            null
        }

        return PreferenceItem.Default(
            title = newName,
            description = newDescription,
            endIcon = R.drawable.ic_preferences_arrow_forward
        ) {
            Tracker.track(PreferenceItemClickEvent(newName))
            notificationSettingsRouterResolver.navigateToFollowSettingsList(context)
        }
    }

    fun createMyPageOrNull(
        context: Context,
        userAuthStatus: UserAuthStatus,
        categoryName: Int? = null,
    ): PreferenceCategory? {
        // Both strings are resolved even when the user is logged out and null is returned. The
        // description formats the my_konto_brand string into my_konto_description.
        val name = context.getString(R.string.my_konto)
        val description =
            context.getString(R.string.my_konto_description, context.getString(R.string.my_konto_brand))
        // Only a LoggedIn status produces the category. It holds one row with no end icon, whose
        // click shows an alert with the description and a single button that cancels it.
        return if (userAuthStatus is UserAuthStatus.LoggedIn) {
            // categoryName is a string resource id and defaults to user_category when null.
            PreferenceCategory(
                context.getString(categoryName ?: R.string.user_category),
                null,
                listOf(
                    PreferenceItem.Default(
                        title = name,
                        action = {
                            Tracker.track(PreferenceItemClickEvent(name))
                            MaterialAlertDialogBuilder(context)
                                .setMessage(description)
                                .setPositiveButton("OK") { dialog, _ ->
                                    dialog.cancel()
                                }
                                .show()
                        }
                    )
                )
            )
        } else {
            null
        }
    }
}
