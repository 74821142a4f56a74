/*
 * Resolves the exact URL push:enable to notification settings, which is navigation directions
 * below API 26 and a system settings intent from API 26 on. Any other URL gives null from both
 * methods.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

import android.content.Context
import android.content.Intent
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.new_ui.routing.NotificationSettingsActivityResolver
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

class EnablePushLinkRoute(
    private val context: Context
) : RouteResolver {

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        // The comparison is exact and case-sensitive, so an added query string or different casing
        // is not matched.
        return if (navigation.url == "push:enable") {
            NotificationSettingsActivityResolver.getNavDirections(navigation.referrer)
        } else null
    }

    override fun getIntent(navigation: NavigationData): Intent? =
        if (navigation.url == "push:enable") {
            NotificationSettingsActivityResolver.getIntent(context)
        } else null
}
