/*
 * Wraps another condition, runs it, logs its class name and result under the LoginPrompt tag, and
 * returns that result unchanged; exceptions skip the log.
 */
package com.oblera.publishing.hermes.login.prompt.condition

import com.oblera.publishing.logger.Logger

class LoggingLoginPromptCondition(
    private val condition: LoginPromptCondition
) : LoginPromptCondition {

    override suspend fun check(): Boolean {
        val result = condition.check()
        Logger.d("LoginPrompt") { "${condition.javaClass.simpleName} returning $result" }
        return result
    }
}
