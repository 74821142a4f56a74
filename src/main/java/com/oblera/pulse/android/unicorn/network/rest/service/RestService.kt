package com.oblera.pulse.android.unicorn.network.rest.service

/**
 * Base class for services.
 *
 * Runs a suspendable action and returns its result.
 */
abstract class RestService {
    /**
     * The action runs in the caller's coroutine context, and its exceptions reach the caller.
     */
    suspend fun <Response> provide(action: suspend () -> Response): Response {
        return action()
    }
}
