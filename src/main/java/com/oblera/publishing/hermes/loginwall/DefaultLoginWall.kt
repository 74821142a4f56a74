package com.oblera.publishing.hermes.loginwall

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.loginwall.model.LoginWallArea
import kotlinx.coroutines.flow.first

/**
 * The app's login wall: the [walledAreas] are for logged-in users, so a reader who is not logged
 * in meets the wall there.
 */
class DefaultLoginWall(
    private val authenticator: Authenticator,
    private val walledAreas: Set<LoginWallArea>,
) : LoginWall {

    override fun isBehindLoginWall(area: LoginWallArea): Boolean = area in walledAreas

    override suspend fun shouldShow(area: LoginWallArea): Boolean = isBehindLoginWall(area) && isNotAuthenticated()

    override suspend fun isNotAuthenticated(): Boolean =
        authenticator.observeAuthStatus().first() !is UserAuthStatus.LoggedIn
}
