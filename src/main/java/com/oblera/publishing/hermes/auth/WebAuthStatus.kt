/*
 * Web sign-in state: none, in progress, or authenticated with the user.
 */
package com.oblera.publishing.hermes.auth

sealed class WebAuthStatus {
    object NotAuthenticated : WebAuthStatus()

    object InProgress : WebAuthStatus()

    data class Authenticated(val user: HermesUser) : WebAuthStatus()
}
