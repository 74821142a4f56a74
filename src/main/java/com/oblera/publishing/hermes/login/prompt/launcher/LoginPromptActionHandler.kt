/*
 * One call shows the prompt when the activity can take it, recording the time in storage first.
 */
package com.oblera.publishing.hermes.login.prompt.launcher

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.core.preferences.LoginPromptStorage
import com.oblera.publishing.hermes.login.prompt.LoginPromptDialog
import com.oblera.publishing.hermes.new_ui.MainActivity
import javax.inject.Inject

/** Shows the login prompt over the main activity, once at a time, and notes when it was shown. */
class LoginPromptActionHandler @Inject constructor(
    private val activity: MainActivity,
    private val loginPromptStorage: LoginPromptStorage,
    private val dateTimeProvider: DateTimeProvider,
) {
    fun showLoginPrompt() {
        val fragmentManager = activity.supportFragmentManager
        // show() commits a transaction, which throws once the state is saved, and the tag lookup
        // keeps a second dialog off the screen; in either case nothing is recorded.
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(LoginPromptDialog.TAG) != null) return
        // Recorded before showing, so the time counts from the request.
        loginPromptStorage.addLoginPromptShownTime(dateTimeProvider.currentTimeMillis())
        LoginPromptDialog().show(fragmentManager, LoginPromptDialog.TAG)
    }
}
