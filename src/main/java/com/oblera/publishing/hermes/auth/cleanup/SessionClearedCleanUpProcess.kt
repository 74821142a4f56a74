package com.oblera.publishing.hermes.auth.cleanup

/** Clears what a part keeps for the user when the session is cleared. */
interface SessionClearedCleanUpProcess {
    fun clearResources()
}
