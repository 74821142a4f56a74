package com.oblera.publishing.hermes.loginwall

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.launch

/**
 * Observes a [LoginWallFragment]: each time it resumes while the app's [LoginWall] says that its
 * area needs a login, the login wall (`hermes://login/<payload>`) opens through the router.
 * Without a bound [LoginWall] no area is behind a wall.
 */
class LoginWallHandler @Inject constructor(
    private val loginWall: Optional<LoginWall>,
    private val router: Router,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        val fragment = owner as? Fragment ?: return
        val area = (owner as? LoginWallFragment)?.area ?: return
        val wall = loginWall.getOrNull() ?: return
        fragment.lifecycleScope.launch {
            if (wall.shouldShow(area)) {
                router.navigateTo(
                    fragment.requireContext(),
                    NavigationData("hermes://login/" + LoginWallPayload(area).getEncodedPayload())
                )
            }
        }
    }
}
