package com.oblera.publishing.hermes.settings

import android.content.Context
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.new_ui.routing.NotificationSettingsActivityResolver
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * The notification settings as the settings open them: the system's channel settings from API 26 on (no in-app
 * directions then), the in-app push settings below.
 */
object NotificationSettingsUtils {
    val navDirections: NavDirections?
        get() = NotificationSettingsActivityResolver.getNavDirections(Referrer.Settings())

    fun navigateToSettings(context: Context) =
        NotificationSettingsActivityResolver.navigateToSettings(context, Referrer.Settings())
}
