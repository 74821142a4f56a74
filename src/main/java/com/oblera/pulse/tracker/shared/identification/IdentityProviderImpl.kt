/*
 * Keeps the SDK's CIS identity in step with the current user and advertising consent. initialize
 * loads a cached identity from storage and takes its user if none was set. It then watches user
 * and consent together and, after a 200 ms debounce, posts a request when there is no identity or
 * the held one needs an update. A successful response becomes an InternalIdentity with PPID3
 * values. That identity is pushed to identityFlow, passed to the legacy JWE provider and saved.
 * The public flows derive the JWE, environment id and advertising identifiers from identityFlow.
 */
package com.oblera.pulse.tracker.shared.identification

import co.touchlab.kermit.Logger

import com.oblera.pulse.tracker.shared.AdvertisingIdentifiers
import com.oblera.pulse.tracker.shared.PulseContext
import com.oblera.pulse.tracker.shared.configuration.S3ConfigurationProvider
import com.oblera.pulse.tracker.shared.consents.Consents
import com.oblera.pulse.tracker.shared.consents.ConsentsManager
import com.oblera.pulse.tracker.shared.di.PulseSdkScope
import com.oblera.pulse.tracker.shared.hasher.Ppid3Values
import com.oblera.pulse.tracker.shared.hasher.Ppid3ValuesProvider
import com.oblera.pulse.tracker.shared.identification.model.CisIdentity
import com.oblera.pulse.tracker.shared.identification.model.CisRequestBody
import com.oblera.pulse.tracker.shared.identification.model.CisResponse
import com.oblera.pulse.tracker.shared.identification.model.InternalIdentity
import com.oblera.pulse.tracker.shared.model.AdvertisingVendor
import com.oblera.pulse.tracker.shared.model.PulseUser
import com.oblera.pulse.tracker.shared.storage.IdentityStorage
import com.oblera.pulse.tracker.shared.utils.AdvertisingIdentifierProvider
import com.oblera.pulse.tracker.shared.utils.TrackerProperties

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import me.tatarka.inject.annotations.Inject

@PulseSdkScope
@Inject
@Suppress("LongParameterList")
internal class IdentityProviderImpl(
    private val s3ConfigurationProvider: S3ConfigurationProvider,
    private val httpClient: HttpClient,
    private val pulseContext: PulseContext,
    private val advertisingVendors: List<AdvertisingVendor>,
    private val consentsManager: ConsentsManager,
    private val coroutineScope: CoroutineScope,
    private val identityStorage: IdentityStorage,
    private val ppid3ValuesProvider: Ppid3ValuesProvider,
    private val logger: Logger,
    private val advertisingIdentifierProvider: AdvertisingIdentifierProvider,
    private val trackerProperties: TrackerProperties,
    private val legacyJweProvider: LegacyJweProvider? = null
) : IdentityProvider {

    /**
     * Null means no user has been set. Because of that, setUser(null) before initialize finishes
     * is replaced by the cached user.
     */
    private val pulseUserFlow = MutableStateFlow<PulseUser?>(null)
    /**
     * Stays null until storage or a successful request supplies an identity, and isInitialized
     * reports exactly that.
     */
    private var identityFlow = MutableStateFlow<InternalIdentity?>(null)

    override fun initialize() {
        // Both steps run in one coroutine, so the cached identity is in place before the first
        // combined state is checked. Without that order, every start would see a null identity and
        // send a request.
        coroutineScope.launch {
            // Initialize identityFlow from cached identity to avoid unnecessary requests
            initializeIdentity()
            observeIdentityStateChanges()
        }
    }

    override val isInitialized: Boolean
        get() = identityFlow.value != null

    override fun setUser(user: PulseUser?) {
        pulseUserFlow.value = user
    }

    override fun getUser() = pulseUserFlow.value

    private suspend fun doRequest(user: PulseUser?, aaId: String?, includeAdvertising: Boolean) {
        try {
            val cisBaseUrl = s3ConfigurationProvider.getCisUrl()
            logger.d(tag = TAG) { "Requesting CIS identity for ${user?.userId ?: "guest"}" }
            // Only a non-null userId selects the "user" path. For example, userId "u1" gives
            // "<base>api/v2/identify/user". The base URL is concatenated as is, so it must end
            // with a slash.
            val typePath = if (user?.userId != null) "user" else "guest"
            val identUrl = "${cisBaseUrl}api/v2/identify/$typePath"

            // Reuses the JWE of the identity already held and falls back to the legacy provider
            // only when none exists.
            val jwe = getJwe()
            val cisRequest = CisRequestBody(
                jwe = jwe,
                userId = user?.sdrnUserId,
                trackerType = trackerProperties.trackerType,
                trackerVersion = trackerProperties.versionName,
                clientId = pulseContext.clientId,
                aaId = aaId,
                vendors = advertisingVendors,
                includeAdvertising = includeAdvertising
            )
            logger.d(tag = TAG) { "CIS request body: $cisRequest" }

            val httpResponse = httpClient.post {
                url(identUrl)
                setBody(cisRequest)
            }

            // Deserialize into CisResponse
            val cisResponse = httpResponse.body<CisResponse>()

            // The environment id comes from the fresh response, and the PPID3 values held so far
            // are passed alongside it.
            val values = ppid3ValuesProvider.getPpid3Values(
                clientId = pulseContext.clientId,
                trackerType = trackerProperties.trackerType,
                trackerVersion = trackerProperties.versionName,
                sdrnUserId = user?.sdrnUserId,
                environmentId = cisResponse.data.environmentId,
                currentPpid3Values = identityFlow.value?.ppid3
            )

            val internalIdentity = cisResponse.data.toInternalIdentity(user, includeAdvertising, values)
            legacyJweProvider?.onJweReceived(internalIdentity.jwe)
            logger.d(tag = TAG) { "Request CIS finished with identity $internalIdentity" }
            // A failure anywhere above skips both the flow update and storage, so the previous
            // identity stays. It is only logged, and no new request is made until the combined
            // state changes again.
            identityFlow.value = internalIdentity
            identityStorage.setIdentity(internalIdentity)
        } catch (e: Exception) {
            logger.e(throwable = e, tag = TAG) { "Failed to get identity: ${e.message}" }
        }
    }

    private fun getIncludeAdvertising(): Flow<Boolean> {
        // onStart seeds the stream with the cached includeAdvertising, or false when there is
        // none. This lets combine emit before the consents flow produces its first value.
        return consentsManager.getConsentsFlow().map { it.advertising == Consents.Status.ACCEPTED }
            .onStart { emit(identityFlow.value?.includeAdvertising ?: false) }
    }

    private suspend fun getJwe(): String? {
        // The return inside run leaves getJwe itself, giving the legacy JWE or null.
        return identityFlow.value?.jwe ?: run {
            val legacyJwe = legacyJweProvider?.getLegacyJwe()
            if (legacyJwe != null) {
                logger.d(tag = TAG) { "Using legacy jwe for CIS request" }
            }
            return legacyJwe
        }
    }

    private suspend fun initializeIdentity() {
        // Initialize from cached identity to avoid unnecessary requests
        identityFlow.value = identityStorage.getIdentity()
        // If user was not set yet, initialize from identity
        if (pulseUserFlow.value == null) {
            // A user set through setUser before this point wins over the cached one.
            pulseUserFlow.value = identityFlow.value?.user
        }
    }

    private fun observeIdentityStateChanges() {
        pulseUserFlow
            .combine(getIncludeAdvertising()) { user, includeAdvertising -> IdentityState(user, includeAdvertising) }
            .debounce(200)
            .distinctUntilChanged()
            .onEach { (user, includeAdvertising) ->
                if (identityFlow.value == null || identityFlow.value?.needsUpdate(user?.userId, includeAdvertising) == true) {
                    logger.d(tag = TAG) { "State changed: userId=${user?.userId}, includeAdvertising=$includeAdvertising" }
                    // The advertising id is fetched anew for every request, not cached here.
                    doRequest(user, advertisingIdentifierProvider.retrieveAdvertisingId(), includeAdvertising)
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * The parameter named userId carries the whole PulseUser. ppId and adId from the response map
     * to ppid and aaid.
     */
    private fun CisIdentity.toInternalIdentity(
        userId: PulseUser?,
        includeAdvertising: Boolean,
        ppid3: Ppid3Values?
    ) = InternalIdentity(
        jwe = jwe,
        environmentId = environmentId,
        refreshAfter = refreshAfter,
        user = userId,
        ppid = ppId,
        ppid3 = ppid3,
        aaid = adId,
        includeAdvertising = includeAdvertising
    )

    override fun jweIdFlow(): StateFlow<String?> {
        // Each call starts a new eagerly shared StateFlow in coroutineScope, beginning with the
        // JWE held at call time.
        return identityFlow.map { it?.jwe }.stateIn(coroutineScope, SharingStarted.Eagerly, identityFlow.value?.jwe)
    }

    /**
     * Built the same way as jweIdFlow, but for the environment id.
     */
    override fun environmentIdFlow(): StateFlow<String?> {
        return identityFlow.map { it?.environmentId }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            identityFlow.value?.environmentId
        )
    }

    override fun advertisingIdentifiersFlow(): Flow<AdvertisingIdentifiers> {
        // filterNotNull hides the uninitialized state. distinctUntilChanged stops re-emitting when
        // a refresh leaves ppid, ppid3 and aaid unchanged.
        return identityFlow.filterNotNull()
            .map { AdvertisingIdentifiers(it.ppid, it.ppid3, it.aaid) }
            .distinctUntilChanged()
    }

    companion object {
        private const val TAG = "IdentityProviderImpl"
    }
}
