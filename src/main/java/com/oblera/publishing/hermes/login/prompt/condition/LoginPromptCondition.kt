package com.oblera.publishing.hermes.login.prompt.condition

/** One check that must pass before the login prompt shows. */
interface LoginPromptCondition {
    suspend fun check(): Boolean
}
