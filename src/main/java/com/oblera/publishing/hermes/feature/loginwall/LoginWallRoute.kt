package com.oblera.publishing.hermes.feature.loginwall

import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.loginwall.LoginWallPayload
import com.oblera.publishing.hermes.loginwall.model.LoginWallArea
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * `hermes://login/<payload>` opens the login wall dialog with the reason that the payload's area
 * gives; a payload that can't be read opens nothing.
 */
class LoginWallRoute : RouteResolver {
    /** Before the look-up (3): the look-up, a dialog, would pause and resume the walled screen, which asks for the wall again. */
    override val order = 4


    override fun getNavDirections(navigation: NavigationData): NavDirections? =
        navigation.url.takeIf { it.startsWith(LOGIN_PREFIX) }
            ?.let { LoginWallPayload.createFromEncodedString(it.removePrefix(LOGIN_PREFIX)) }
            ?.let { NavGraphUiDirections.actionGlobalLoginWall(rationale(it.area), Referrer.Uninitialized()) }

    private fun rationale(area: LoginWallArea): Int = when (area) {
        LoginWallArea.ArticleReadHistory -> R.string.login_wall_rationale_read_history
        LoginWallArea.Bookmarks -> R.string.login_wall_rationale_bookmarks
        LoginWallArea.Follow -> R.string.login_wall_rationale_follow
        LoginWallArea.LiveSendMessage -> R.string.login_wall_rationale_live_send_message
    }

    companion object {
        const val LOGIN_PREFIX = "hermes://login/"
    }
}
