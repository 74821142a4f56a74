package com.oblera.publishing.hermes.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The signed-in state of the app's user.
 */
interface Authenticator {
    /**
     * The current auth status, or null while it is not yet determined.
     */
    @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
    val authStatus: UserAuthStatus?

    /**
     * Emits each determined auth status.
     */
    fun observeAuthStatus(): Flow<UserAuthStatus>

    /**
     * Suspends until the auth status is determined and returns it.
     */
    suspend fun getDeterminedAuthStatus(): UserAuthStatus = observeAuthStatus().first()

    /**
     * Clears what the session left behind.
     */
    fun clearSession()
}
