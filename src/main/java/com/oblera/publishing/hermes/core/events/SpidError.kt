/*
 * Failure events for user-profile, product-access and session-resume operations, each a subclass
 * carrying an error type and message; the session-resume failure also carries login history.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

open class SpidError(val type: String, val message: String) : Event() {
    override fun toString(): String {
        // Uses the runtime class name, so a subclass prints as, for example, ProductAccessFail
        // (type='t', message='m').
        return "${this::class.simpleName} (type='$type', message='$message')"
    }

    class ProductAccessFail(type: String, message: String) :
        SpidError(type, message)

    class FetchUserProfileFail(type: String, message: String) :
        SpidError(type, message)

    class ResumeLastSessionFail(
        type: String,
        message: String,
        val firstSuccesfulLogin: String,
        val lastSuccessfulLogin: String,
        val successfulLoginCount: Int,
        val spidId: String
    ) :
        SpidError(type, message)
}
