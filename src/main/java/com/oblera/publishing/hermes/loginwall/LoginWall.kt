package com.oblera.publishing.hermes.loginwall

import com.oblera.publishing.hermes.loginwall.model.LoginWallArea

/**
 * Interface that defines how to control the state of a login wall on a perspective of a user.
 * This simplifies the mechanism to decide when to show a loginwall.
 */
interface LoginWall {

    /**
     * Checks whether the login wall needs to be shown, which could happen if the user fails in the condition
     * @param [area] The requested area to check the need for a login wall
     * @return true if the loginwall to be shown, else false
     */
    fun isBehindLoginWall(area: LoginWallArea): Boolean

    /**
     * Both of these suspend, so unlike isBehindLoginWall they must be called from a coroutine.
     */
    suspend fun shouldShow(area: LoginWallArea): Boolean
    suspend fun isNotAuthenticated(): Boolean
}
