/*
 * Fills in TPaaS-schema events coming from a WebView with the app's consents, session, identity
 * and product, using TPaaS field names such as id, startedAt and createdAt. As in the legacy
 * steps, getOrPut and fillObject keep whatever the web event already carries.
 */
package com.oblera.pulse.tracker.shared.transform.transformations.tpaas

import com.oblera.pulse.tracker.shared.PulseContext
import com.oblera.pulse.tracker.shared.consents.ConsentsManager
import com.oblera.pulse.tracker.shared.identification.IdentityProvider
import com.oblera.pulse.tracker.shared.session.SessionManager
import com.oblera.pulse.tracker.shared.transform.Transformation
import com.oblera.pulse.tracker.shared.transform.fillObject
import com.oblera.pulse.tracker.shared.transform.isoTime
import com.oblera.pulse.tracker.shared.transform.transformations.legacy.toJsonFields
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import me.tatarka.inject.annotations.Inject

// The SDK's steps for TPaaS-schema events from a WebView: they bind the web event to the app's
// consents, session, identity and product. What the event already holds stays.

@Inject
internal class ConsentsTpaasWebTransformation(private val consentsManager: ConsentsManager) : Transformation {
    override fun transform(event: MutableMap<String, JsonElement>) =
        event.fillObject("consents", consentsManager.getCurrentConsents().toJsonFields())
}

@Inject
internal class CreatedAtTimeTpaasWebTransformation(private val sessionManager: SessionManager) : Transformation {
    override fun transform(event: MutableMap<String, JsonElement>) {
        // The time comes from SessionManager's clock, so it follows whatever clock the session
        // uses.
        event.getOrPut("createdAt") { JsonPrimitive(isoTime(sessionManager.now())) }
    }
}

@Inject
internal class DeviceTpaasWebTransformation(private val identityProvider: IdentityProvider) : Transformation {
    /**
     * Only the two identity ids are added; the web side supplies the other device fields.
     */
    override fun transform(event: MutableMap<String, JsonElement>) = event.fillObject(
        "device",
        mapOf("environmentId" to identityProvider.environmentIdFlow().value, "jweIds" to identityProvider.jweIdFlow().value),
    )
}

@Inject
internal class ProviderTpaasWebTransformation(private val pulseContext: PulseContext) : Transformation {
    /**
     * Unlike the legacy step, id is the bare client id, without the "sdrn:" prefix.
     */
    override fun transform(event: MutableMap<String, JsonElement>) = event.fillObject(
        "provider",
        mapOf("id" to pulseContext.clientId, "productType" to pulseContext.productType, "productTag" to pulseContext.productTag),
    )
}

@Inject
internal class SessionTpaasWebTransformation(private val sessionManager: SessionManager) : Transformation {
    override fun transform(event: MutableMap<String, JsonElement>) = sessionManager.currentSession().let {
        // Same session as the legacy step, under the TPaaS names id and startedAt.
        event.fillObject("session", mapOf("id" to it.id, "startedAt" to isoTime(it.startTime)))
    }
}

@Inject
internal class UserTpaasWebTransformation(private val identityProvider: IdentityProvider) : Transformation {
    override fun transform(event: MutableMap<String, JsonElement>) {
        // Nothing is added when logged out, and sdrn is skipped when the user has no SDRN id.
        identityProvider.getUser()?.let { event.fillObject("user", mapOf("id" to it.userId, "sdrn" to it.sdrnUserId)) }
    }
}
