package com.oblera.publishing.hermes.mock

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AuthenticatorMock(
    private val userAuthStatusFlow: Flow<UserAuthStatus> = flowOf(),
) : Authenticator {

    /**
     * Stays null until the flow emits. With the default empty flowOf() it stays null forever.
     */
    private var userAuthStatus: UserAuthStatus? = null

    /**
     * Dispatchers.Unconfined starts collecting at once, so a flow that emits synchronously has set
     * the field before the constructor returns.
     */
    init {
        userAuthStatusFlow.onEach { userAuthStatus = it }.launchIn(CoroutineScope(Dispatchers.Unconfined))
    }

    @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
    override val authStatus: UserAuthStatus?
        get() = userAuthStatus

    /**
     * Each collector starts its own collection of the supplied flow.
     */
    override fun observeAuthStatus(): Flow<UserAuthStatus> = userAuthStatusFlow.filterNotNull()

    override fun clearSession() {}
}
