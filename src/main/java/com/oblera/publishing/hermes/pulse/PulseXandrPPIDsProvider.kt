package com.oblera.publishing.hermes.pulse

import com.oblera.publishing.hermes.core.network.tracking.HermesXandrPpids
import com.oblera.publishing.hermes.core.network.tracking.XandrPPIDsProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The ad targeting ids of the app's Pulse identity. The app's Pulse environment identifies itself
 * without asking for advertising ids, so its identity service gives none and they stay unknown.
 */
@Singleton
class PulseXandrPPIDsProvider @Inject constructor() : XandrPPIDsProvider {
    private val ppids = MutableStateFlow<HermesXandrPpids?>(null)

    override fun xandrPpids(): StateFlow<HermesXandrPpids?> = ppids
}
