/*
 * Accepts events for the multiplatform SDK and routes them into storage once the identity provider
 * reports that it is initialized. init must be called first: it starts identity initialization and
 * the event processor that sends stored events. Consents and the user are forwarded unchanged to
 * their managers.
 */
package com.oblera.pulse.tracker.shared

import co.touchlab.kermit.Logger
import com.oblera.pulse.tracker.shared.consents.Consents
import com.oblera.pulse.tracker.shared.consents.ConsentsManager
import com.oblera.pulse.tracker.shared.identification.IdentityProvider
import com.oblera.pulse.tracker.shared.model.PulseUser
import com.oblera.pulse.tracker.shared.processing.EventProcessor
import com.oblera.pulse.tracker.shared.session.SessionManager
import com.oblera.pulse.tracker.shared.storage.EventStorage
import com.oblera.pulse.tracker.shared.transform.Transformer
import kotlinx.serialization.json.JsonObject
import me.tatarka.inject.annotations.Inject

/**
 * Events tracked before the identity is known wait in [buffer]; each later call first passes them
 * on. Every event runs through the [transformer] and is stored; the [eventProcessor] sends what is
 * stored.
 */
@Inject
internal class PulseTrackerImpl(
    private val identityProvider: IdentityProvider,
    private val eventStorage: EventStorage,
    private val eventProcessor: EventProcessor,
    private val consentsManager: ConsentsManager,
    private val sessionManager: SessionManager,
    private val transformer: Transformer,
    private val buffer: LimitedBuffer<Pair<JsonObject, Boolean>>,
    private val logger: Logger,
) : PulseTracker {

    override fun init() {
        identityProvider.initialize()
        eventProcessor.start()
    }

    override fun setConsents(consents: Consents) = consentsManager.setConsents(consents)

    override fun setUser(user: PulseUser?) = identityProvider.setUser(user)

    override suspend fun track(event: JsonObject, isWebEvent: Boolean) {
        if (!identityProvider.isInitialized) {
            logger.d(tag = TAG) { "Identity not ready, event buffered" }
            // The web flag is buffered with the event; a full buffer drops its oldest entry to
            // make room.
            buffer.add(event to isWebEvent)
            return
        }
        (buffer.drain() + (event to isWebEvent)).forEach { (bufferedEvent, web) ->
            sessionManager.onActivity()
            // Buffered events go first, oldest first, then the current one. Each counts as session
            // activity before it is transformed and stored, so two buffered events plus this one
            // store three.
            eventStorage.addEvent(transformer.transform(bufferedEvent, web))
        }
    }

    companion object {
        private const val TAG = "PulseTracker"
    }
}
