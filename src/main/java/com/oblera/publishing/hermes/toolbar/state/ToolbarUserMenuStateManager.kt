package com.oblera.publishing.hermes.toolbar.state

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.toolbar.menu.item.UserMenuState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/** The toolbar's profile item as the reader's sign-in changes: the login entry, or the user's name. */
class ToolbarUserMenuStateManager @Inject constructor(private val authenticator: Authenticator) {
    val userMenuState: Flow<UserMenuState> =
        flow<UserMenuState?> { authenticator.observeAuthStatus().collect(UserMenuStateCollector(this)) }.filterNotNull()
}
