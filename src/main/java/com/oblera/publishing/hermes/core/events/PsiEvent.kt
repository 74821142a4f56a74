/*
 * Tracking events for a view, a close and a call-to-action of a Psi item share provider, psi id,
 * version and url through one sealed base; these are plain classes, so they compare by identity.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

sealed class PsiEvent(
    val providerId: String,
    val psiId: String,
    val version: String,
    val url: String,
) : Event() {
    class View(
        providerId: String,
        psiId: String,
        version: String,
        url: String,
    ) : PsiEvent(providerId, psiId, version, url)

    class Close(
        providerId: String,
        psiId: String,
        version: String,
        url: String,
    ) : PsiEvent(providerId, psiId, version, url) {
        /**
         * Close and Cta each fix their own element and intent strings, so callers never pass them.
         */
        val element = "close"
        val intent = "Accept"
    }

    class Cta(
        providerId: String,
        psiId: String,
        version: String,
        url: String,
    ) : PsiEvent(providerId, psiId, version, url) {
        val element = "cta"
        val intent = "Open"
    }
}
