/*
 * Resolves the exact link "push:enable" to the directions held by NotificationSettingsUtils, and
 * returns null for any other URL, even one with different case or extra text.
 */
package com.oblera.publishing.hermes.settings

import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

class EnablePushLinkRoute : RouteResolver {

    override fun getNavDirections(navigation: NavigationData): NavDirections? =
        if (navigation.url == "push:enable") NotificationSettingsUtils.navDirections else null
}
