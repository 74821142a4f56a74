/*
 * Adapts the web-flows Client's callback API to coroutines. Auth results reach collectors as a
 * Flow fed by a client listener, and a one-time session token is awaited from the current user's
 * callback. The session exchange URL comes straight from the client.
 */
package com.oblera.publishing.hermes.auth

import com.oblera.account.webflows.activities.NotAuthed
import com.oblera.account.webflows.client.Client
import com.oblera.account.webflows.user.User
import com.oblera.account.webflows.util.Either
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The web-flows [client]'s auth results, from the session it keeps on. */
class WebFlowsAuthResultProvider(private val client: Client) : AuthResultProvider {
    /**
     * Each collector registers its own listener, and awaitClose keeps the flow open until
     * collection stops. It then unregisters that listener, so the client holds none for a
     * cancelled collector.
     */
    override fun observeAuthResultFlow(): Flow<Either<NotAuthed, User>> = callbackFlow {
        val listener: (Either<NotAuthed, User>) -> Unit = { trySend(it) }
        client.addAuthResultListener(listener)
        awaitClose { client.removeAuthResultListener(listener) }
    }

    override suspend fun createSessionToken(clientId: String): String? {
        // With no signed-in user there is no session to exchange, so null is returned without a
        // request.
        val user = client.getUser() ?: return null
        // Suspends until the user's callback fires. A Right result gives its token, and any other
        // result gives null.
        return suspendCoroutine { continuation ->
            user.oneTimeSessionToken(clientId) { continuation.resume((it as? Either.Right)?.value) }
        }
    }

    override fun sessionExchangeUrl(sessionToken: String, redirectUrl: String): String =
        client.sessionExchangeUrl(sessionToken, redirectUrl)
}
