/*
 * Decides whether the user counts as active for product access: when the configuration does not
 * require an active user it answers true without a network call, otherwise it fetches user states
 * for the configured merchant and checks four activity flags.
 */
package com.oblera.publishing.hermes.auth.access

import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider
import com.oblera.publishing.hermes.auth.access.model.UserStateEntity
import javax.inject.Inject

class AccessServiceUserStatesChecker @Inject constructor(
    private val apiProvider: UserAuthenticableApiProvider<AccessServiceApiClient>,
    private val configuration: ProductAccessConfiguration,
) {

    suspend fun isUserConsideredActive(): Boolean {
        val requireActiveUser = configuration.productAccessConfiguration.requireActiveUser
        return if (requireActiveUser) {
            isActive()
        } else {
            true
        }
    }

    private suspend fun isActive(): Boolean {
        // A missing entry for the merchant throws NoUserStatesException rather than returning
        // false.
        val userStates = getUserState() ?: throw NoUserStatesException()
        // Null flags count as false; any single true flag is enough.
        return userStates.activeCustomer == true ||
            userStates.activeSubscriber == true ||
            userStates.activeSharedCustomer == true ||
            userStates.activeSharedSubscriber == true
    }

    private suspend fun getUserState(): UserStateEntity? {
        val info = configuration.productAccessConfiguration
        val api = apiProvider.getApi()
        val result = api.userStates(
            spidInstance = info.spidInstance.value,
            source = info.source,
            merchantIds = info.merchantId,
        )
        return result.states?.get(info.merchantId)
    }
}
