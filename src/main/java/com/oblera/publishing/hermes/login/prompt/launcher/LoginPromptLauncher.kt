/*
 * Observes a lifecycle owner and, on each start, checks the prompt conditions in order inside the
 * owner's lifecycle scope to decide whether the action handler shows the login prompt.
 */
package com.oblera.publishing.hermes.login.prompt.launcher

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.oblera.publishing.hermes.core.preferences.LoginPromptStorage
import com.oblera.publishing.hermes.login.prompt.condition.LoginPromptCondition

internal class LoginPromptLauncher(
    private val conditions: List<LoginPromptCondition>,
    private val loginPromptActionHandler: LoginPromptActionHandler,
    private val loginPromptStorage: LoginPromptStorage,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // launchWhenStarted pauses the check while the owner is below STARTED.
        owner.lifecycleScope.launchWhenStarted {
            launchIfNeeded()
        }
    }

    private suspend fun launchIfNeeded() {
        // With no conditions the prompt is shown without any check.
        if (conditions.isEmpty()) {
            loginPromptActionHandler.showLoginPrompt()
            return
        }

        conditions.forEach {
            // The first failing condition ends the loop and later checks are skipped. For example,
            // with [pass, fail, pass] the third never runs, and the prompt shows only if
            // forceLoginPrompt is true.
            if (!it.check()) {
                if (loginPromptStorage.forceLoginPrompt) {
                    loginPromptActionHandler.showLoginPrompt()
                }
                return
            }
        }
        // Here all the conditions passed
        loginPromptActionHandler.showLoginPrompt()
    }
}
