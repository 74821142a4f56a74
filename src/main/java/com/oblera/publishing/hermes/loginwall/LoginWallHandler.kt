package com.oblera.publishing.hermes.loginwall

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Observes a [LoginWallFragment]: once it shows while the user is logged out, the login wall of
 * its area opens (the `hermes://login/<payload>` link), once per screen.
 */
class LoginWallHandler @Inject constructor(
    private val authenticator: Authenticator,
    private val router: Router,
) : DefaultLifecycleObserver {

    private var shown = false

    override fun onResume(owner: LifecycleOwner) {
        val fragment = owner as? Fragment ?: return
        val area = (owner as? LoginWallFragment)?.area ?: return
        if (shown) return
        fragment.lifecycleScope.launch {
            if (authenticator.getDeterminedAuthStatus() !is UserAuthStatus.LoggedIn && !shown) {
                shown = true
                router.navigateTo(fragment.requireContext(), NavigationData(LOGIN_WALL_PREFIX + LoginWallPayload(area).getEncodedPayload()))
            }
        }
    }

    companion object {
        const val LOGIN_WALL_PREFIX = "hermes://login/"
    }
}
