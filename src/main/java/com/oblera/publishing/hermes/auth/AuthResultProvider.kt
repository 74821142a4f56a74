package com.oblera.publishing.hermes.auth

import com.oblera.account.webflows.activities.NotAuthed
import com.oblera.account.webflows.user.User
import com.oblera.account.webflows.util.Either
import kotlinx.coroutines.flow.Flow

/**
 * The sign-in client's results: the signed-in user, or why there is none, and the session's
 * one-time web session URLs.
 */
interface AuthResultProvider {
    fun observeAuthResultFlow(): Flow<Either<NotAuthed, User>>

    /** A one-time token of the current session for the web client [clientId]; null when logged out. */
    suspend fun createSessionToken(clientId: String): String?

    /** The URL that turns [sessionToken] into web cookies and then opens [redirectUrl]. */
    fun sessionExchangeUrl(sessionToken: String, redirectUrl: String): String
}
