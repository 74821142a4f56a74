/*
 * Allows the login prompt again only once a configured number of days has passed since it was last
 * shown. It takes the newest stored show time and checks whether the current time, minus the
 * config's daysToShowAgain, is still after it. The config is fetched only when a previous show
 * exists.
 */
package com.oblera.publishing.hermes.login.prompt.condition

import com.oblera.publishing.common.DateTimeProvider
import com.oblera.publishing.hermes.core.extensions.toLocalDateTime
import com.oblera.publishing.hermes.core.preferences.LoginPromptStorage
import com.oblera.publishing.hermes.login.prompt.config.LoginPromptConfigClient
import java.time.LocalDateTime

class ShowInConfiguredDaysIntervalCondition(
    private val dateTimeProvider: DateTimeProvider,
    private val loginPromptStorage: LoginPromptStorage,
    private val loginPromptConfigClient: LoginPromptConfigClient
) : LoginPromptCondition {

    override suspend fun check(): Boolean {
        // Descending order puts the latest show time at index 0, whatever order storage keeps.
        val previousLoginPromptDates = loginPromptStorage.loginPromptShownTimes.sortedDescending()
        // Never shown before, so there is no interval to wait out.
        if(previousLoginPromptDates.isEmpty()) {
            return true
        }
        val now = dateTimeProvider.currentTimeMillis().toLocalDateTime()
        val previous = previousLoginPromptDates[0].toLocalDateTime()
        val loginPromptConfig = loginPromptConfigClient.fetchLoginPromptConfig()
        return now.hasNDaysInterval(previous, loginPromptConfig.daysToShowAgain)
    }

    private fun LocalDateTime.hasNDaysInterval(other: LocalDateTime, days: Long): Boolean {
        // Strictly after: with days = 3 and the last show at noon on day 1, noon on day 4 fails,
        // while a millisecond later passes.
        return this.minusDays(days).isAfter(other)
    }
}
