package com.oblera.publishing.hermes.new_ui.routing

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections

/**
 * Logic for resolving or triggering actions related to the Notification Settings activity/component.
 * Should be used instead of direct ui component navigation or intent launching.
 *
 * The values are resolved in following way:
 * for API Level >= 26 - dedicated system Notification Settings Screen activity is used ([Settings.ACTION_APP_NOTIFICATION_SETTINGS]),
 * for other APIs - Push Settings Route is resolved and used for navigation.
 */
object NotificationSettingsActivityResolver {

    fun navigateToSettings(context: Context, referrer: Referrer) {
        when {
            getNavDirections(referrer) != null -> context.navigateWithDirections(
                requireNotNull(getNavDirections(referrer))
            )

            getIntent(context) != null -> context.startActivity(
                requireNotNull(getIntent(context))
            )
        }
    }

    fun getIntent(context: Context): Intent? = resolveNotificationSettingsIntent(context)

    fun getNavDirections(referrer: Referrer?): NavDirections? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) null
        else NavGraphUiDirections.actionGlobalPushSettings(referrer)

    private fun resolveNotificationSettingsIntent(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Intent(
            Settings.ACTION_APP_NOTIFICATION_SETTINGS
        ).apply { putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName) } else null
}
