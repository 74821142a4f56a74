/*
 * Turns the user's login state and the device environment id into a flow of true/false answers to
 * whether targeted advertising and geolocation are both permitted. Each change of auth status
 * becomes a UserConsentData, which is then combined with the latest environment id. The combined
 * value is answered from PrivacyGatewayConsentCache when the cached id matches. Otherwise it is
 * fetched from PrivacyGatewayApi and written back to the cache. A cache-based fallback value is
 * emitted first and again on any error.
 */
package com.oblera.publishing.hermes.gateway

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.auth.configuration.Environment
import com.oblera.publishing.hermes.core.network.tracking.EnvironmentIdProvider
import com.oblera.publishing.hermes.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.gateway.api.PrivacyGatewayApi
import com.oblera.publishing.hermes.glimr.UserPermissionsProvider
import com.oblera.publishing.logger.Logger
import java.util.Optional
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class PrivacyGatewayUserPermissionsProvider(
    internal val privacyGatewayApiProvider: UserAuthenticableApiProvider<PrivacyGatewayApi>,
    private val authenticator: Authenticator,
    private val cache: PrivacyGatewayConsentCache,
    private val dispatcherProvider: DispatcherProvider,
    internal val publisherLBMP: String,
    private val environmentIdProvider: EnvironmentIdProvider,
    private val spidEnvironment: Environment,
) : UserPermissionsProvider {
    /**
     * The flow first emits getFallbackData(). On any exception, including the blank-id check
     * below, it emits the fallback once more and then completes, because catch ends the upstream.
     * The final distinctUntilChanged keeps a fetched value that equals the fallback from being
     * emitted twice.
     */
    override fun hasUserPermissions(): Flow<Boolean> {
        return authenticator.observeAuthStatus()
            .map { mapAuthStatusToUserConsentData(it) }
            .distinctUntilChanged()
            .combine(environmentIdProvider.formattedEnvironmentId()) { userConsentData, environmentId ->
                Logger.d(TAG) { "userConsentData: $userConsentData, envId: $environmentId" }

                // The cache is read once per combined value, and the three cached branches below
                // compare against this snapshot.
                val cacheHasConsent = cache.hasConsent

                when {
                    // For a logged-in user, the cache hit counts only if the cached id is that
                    // user's sdrn. An entry stored under an environment id never matches here.
                    userConsentData.userIdSdrn.isPresent && cacheHasConsent?.id == userConsentData.userIdSdrn.get() -> {
                        Logger.d(TAG) { "Returning cached consent for userId ${userConsentData.userIdSdrn.get()} - ${cacheHasConsent.hasConsent}" }

                        cacheHasConsent.hasConsent
                    }

                    // For a logged-out user, the cache entry is keyed by the environment id.
                    !userConsentData.userIdSdrn.isPresent && cacheHasConsent?.id == environmentId -> {
                        Logger.d(TAG) { "Returning cached consent for envId $environmentId - ${cacheHasConsent.hasConsent}" }

                        cacheHasConsent.hasConsent
                    }

                    !userConsentData.userIdSdrn.isPresent -> {
                        // A blank id would leave no key to query or cache under. Throwing here
                        // ends the flow through catch, which emits the fallback.
                        if (environmentId.isBlank())
                            throw
                            IllegalStateException("Both userConsentData.userIdSdrn and environmentIdSdrn absent. This should never happen")

                        Logger.d(TAG) { "Fetching consent for envId $environmentId" }

                        // The anonymous lookup uses NOT_REGISTERED, so the advertising purpose
                        // checked is "sdrn:oblera:processingpurpose:targeted_advertising".
                        checkPermissions(userConsentData.consentDataController) {
                            privacyGatewayApiProvider.getApi().getPermissions(
                                PrivacyGatewayApi.ANONYMOUS,
                                publisherLBMP,
                                environmentId
                            )
                        }.also { cacheConsent(environmentId, it) }
                    }

                    else -> {
                        Logger.d(TAG) { "Fetching consent for userId ${userConsentData.userIdSdrn.get()}" }

                        // The registered lookup is keyed by the user sdrn, and its result replaces
                        // the single cache entry under that sdrn.
                        checkPermissions(userConsentData.consentDataController) {
                            privacyGatewayApiProvider.getApi().getPermissions(
                                PrivacyGatewayApi.REGISTERED,
                                publisherLBMP,
                                userConsentData.userIdSdrn.get()
                            )
                        }.also { cacheConsent(userConsentData.userIdSdrn.get(), it) }
                    }
                }
            }
            .onStart { emit(getFallbackData()) }
            .catch { emit(getFallbackData()) }
            .distinctUntilChanged()
    }

    private fun cacheConsent(id: String, consent: Boolean) {
        Logger.d(TAG) { "Caching permissions for id $id - $consent" }

        cache.setCacheHasConsent(id, consent)
    }

    /**
     * This suspends on the io dispatcher for the network call. The result is true only when the
     * response grants both the controller's advertising purpose and geolocation, so a single
     * missing permission yields false.
     */
    private suspend fun checkPermissions(
        consentDataController: ConsentDataController,
        block: suspend () -> PrivacyGatewayApi.PrivacyGatewayResponseEntity
    ): Boolean = withContext(dispatcherProvider.io) {
        val response = block()
        listOf(getPurposeTargetedAdvertising(consentDataController.schDataController), DATA_CATEGORY_GEOLOCATION)
            .all { response.hasPermission(it) }
    }

    /**
     * Matching consecutive statuses produce equal data-class values, so the distinctUntilChanged
     * after this mapping skips a refetch.
     */
    internal fun mapAuthStatusToUserConsentData(userAuthStatus: UserAuthStatus): UserConsentData {
        return when (userAuthStatus) {
            is UserAuthStatus.LoggedIn -> {
                // The user sdrn is built as the prefix plus the legacy id, for example legacyId 42
                // gives "sdrn:oblera.com:user:42". The controller comes from the configured
                // environment, not from the user.
                UserConsentData(
                    userIdSdrn = Optional.of("$SDRN_USER_PREFIX${userAuthStatus.user.legacyId}"),
                    consentDataController = when (spidEnvironment) {
                        Environment.Sweden -> ConsentDataController.SWEDEN
                        Environment.Norway -> ConsentDataController.NORWAY
                    }
                )
            }
            UserAuthStatus.LoggedOut ->
                UserConsentData(
                    userIdSdrn = Optional.empty(),
                    consentDataController = ConsentDataController.NOT_REGISTERED
                )
        }
    }

    internal fun getFallbackData(): Boolean {
        Logger.d(TAG) { "Fallback data cacheHasConsent ${cache.hasConsent?.hasConsent} cacheStaleConsent ${cache.staleHasConsent?.hasConsent}" }

        // The fresh entry wins over the stale one. With neither present, permission defaults to
        // true.
        return cache.hasConsent?.hasConsent ?: cache.staleHasConsent?.hasConsent ?: true
    }

    data class UserConsentData(
        val userIdSdrn: Optional<String>,
        val consentDataController: ConsentDataController
    )

    companion object {
        /**
         * SWEDEN, for example, yields "sdrn:oblera.com:processingpurpose:targeted_advertising".
         */
        internal fun getPurposeTargetedAdvertising(schDataController: String) =
            "sdrn:$schDataController:processingpurpose:targeted_advertising"

        private const val DATA_CATEGORY_GEOLOCATION =
            "sdrn:oblera:datacategory:geolocation"

        private const val SDRN_USER_PREFIX = "sdrn:oblera.com:user:"

        internal const val TAG = "PrivacyGatewayUserPermissionsProvider"
    }

    /**
     * Each constant carries the controller segment inserted into the purpose sdrn.
     */
    enum class ConsentDataController(val schDataController: String) {
        SWEDEN("oblera.com"),
        NORWAY("spid.no"),
        NOT_REGISTERED("oblera")
    }
}
