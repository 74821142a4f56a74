/*
 * Produces a flow of ANUserId lists that re-emits whenever either the PPIDs or the advertising id
 * changes. Each non-empty id is paired with its country-specific source name from the source
 * helpers. The list order is fixed: user hash, environment hash, v3 user id, v3 environment id,
 * then advertising id.
 */
package com.oblera.publishing.hermes.advertising.xandr

import com.appnexus.opensdk.ANUserId
import com.oblera.publishing.hermes.advertising.adid.AaidProvider
import com.oblera.publishing.hermes.core.configuration.Country
import com.oblera.publishing.hermes.core.network.tracking.XandrPPIDsProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class XandrUserIdsProvider(
    private val xandrPPIDsProvider: XandrPPIDsProvider,
    private val aaidProvider: AaidProvider,
    private val country: Country,
) {

    fun getXandrUserIdsFlow(): Flow<List<ANUserId>> {
        // combine emits nothing until both the PPID flow and the advertising-id flow have produced
        // a value.
        return combine(xandrPPIDsProvider.xandrPpids(), aaidProvider.getAaidFlow()) { xandrPpids, aaid ->
            // Without PPIDs no user ids are reported, not even the advertising id
            if (xandrPpids == null) return@combine emptyList<ANUserId>()
            buildList {
                val ppid1 = xandrPpids.ppid1
                val ppid2 = xandrPpids.ppid2
                val ppid3UserId = xandrPpids.ppid3UserId
                val ppid3EnvId = xandrPpids.ppid3EnvId
                // Empty strings are skipped as well as nulls, so the list can be empty even when a
                // PPID object exists.
                if (!ppid1.isNullOrEmpty()) {
                    add(ANUserId(formattedUserHashSource(country), ppid1))
                }
                if (!ppid2.isNullOrEmpty()) {
                    add(ANUserId(formattedEnvHashSource(country), ppid2))
                }
                if (!ppid3UserId.isNullOrEmpty()) {
                    add(ANUserId(formattedUserHashV3Source(country), ppid3UserId))
                }
                if (!ppid3EnvId.isNullOrEmpty()) {
                    add(ANUserId(formattedEnvHashV3Source(country), ppid3EnvId))
                }
                if (!aaid.isNullOrEmpty()) {
                    add(ANUserId(formattedAndroidAaidV3Source(country), aaid))
                }
            }
        }
    }
}
