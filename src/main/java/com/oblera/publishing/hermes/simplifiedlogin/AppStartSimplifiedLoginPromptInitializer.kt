/*
 * Shows a login prompt at app start to logged-out users, at most once per configured interval.
 * init reads the current time once and asks shouldDisplayLoginPrompt whether the user is logged
 * out and the interval since the last stored display has passed. Only then does it ask the client
 * for the prompt. The stored time is updated only when the client reports the prompt as displayed,
 * so a failed or unshown request lets a later start try again.
 */
package com.oblera.publishing.hermes.simplifiedlogin

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.oblera.account.webflows.client.Client
import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.preferences.SimplifiedLoginPromptStorage
import com.oblera.publishing.library_common_dagger.ApplicationContext
import com.oblera.publishing.logger.Logger
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AppStartSimplifiedLoginPromptInitializer @Inject constructor(
    private val client: Client,
    @ApplicationContext private val context: Context,
    private val configuration: Configuration,
    private val authenticator: Authenticator,
    private val dateTimeProvider: DateTimeProvider,
    private val simplifiedLoginPromptStorage: SimplifiedLoginPromptStorage
) {

    suspend fun init(supportFragmentManager: FragmentManager) {
        // The same timestamp feeds the interval check and the stored display time, so both agree.
        val currentTime = dateTimeProvider.currentTimeMillis()
        val shouldDisplayLoginPrompt: Boolean = shouldDisplayLoginPrompt(currentTime)
        if (!shouldDisplayLoginPrompt) return
        val displayed = try {
            client.requestLoginPrompt(context, supportFragmentManager, true)
        } catch (e: Exception) {
            Logger.e(TAG, e) { "Login prompt request failed" }
            false
        }
        if (displayed) {
            simplifiedLoginPromptStorage.simplifiedLoginPromptDisplayedTime = currentTime
        }
    }

    private suspend fun shouldDisplayLoginPrompt(currentTime: Long): Boolean {
        val isLoggedIn = authenticator.getDeterminedAuthStatus().isLoggedIn
        if (isLoggedIn) return false

        val simplifiedLoginPromptDisplayedTime =
            simplifiedLoginPromptStorage.simplifiedLoginPromptDisplayedTime

        // Example: a 7-day interval is 604,800,000 ms; a prompt shown 3 days earlier gives
        // 259,200,000 ms passed, below the interval, so no prompt.
        val passedTime = currentTime - simplifiedLoginPromptDisplayedTime
        val simplifiedLoginPromptIntervalDuration =
            configuration.simplifiedLoginPromptIntervalDays.toDuration(DurationUnit.DAYS)
        val isInterval = passedTime < simplifiedLoginPromptIntervalDuration.inWholeMilliseconds

        return !isInterval
    }

    companion object {
        private const val TAG = "AppStartSimplifiedLoginPromptInitializer"
    }
}
