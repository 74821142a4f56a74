/*
 * Builds an eids query parameter for VMAP requests from the current PPID snapshot. It joins the
 * user-hash and environment-hash entries, each written as source,value, with ",|" between them.
 */
package com.oblera.publishing.hermes.advertising.xandr

import com.oblera.publishing.hermes.core.configuration.Country
import com.oblera.publishing.hermes.core.network.tracking.XandrPPIDsProvider

class XandrVmapEidsProvider(
    private val xandrPPIDsProvider: XandrPPIDsProvider,
    private val country: Country,
) {
    fun getUrlFormattedXandrUserIds(): XandrVmapEids? {
        val hermesXandrPpids = xandrPPIDsProvider.xandrPpids().value
        return hermesXandrPpids?.run {
            val (ppid1, ppid2) = this
            // This returns null when both PPIDs are null or blank, so an eids parameter is never
            // built with an empty value.
            if (!isValidPpid(ppid1) && !isValidPpid(ppid2)) return null

            // SCHNO-UserHash,<userhash>
            val ppid1String = "${formattedUserHashSource(country)},$ppid1".takeIf { isValidPpid(ppid1) }

            val ppid2String = "${formattedEnvHashSource(country)},$ppid2".takeIf { isValidPpid(ppid2) }

            // If only ppid2 is valid, the value is just the env-hash entry with no separator. If
            // both are valid, the value is "<user source>,ppid1,|<env source>,ppid2".
            val eidsQueryValue = listOfNotNull(ppid1String, ppid2String).joinToString(",|")
            XandrVmapEids(
                queryParameterName = "eids",
                queryParameterValue = eidsQueryValue
            )
        }
    }

    private fun isValidPpid(ppid: String?): Boolean = !ppid.isNullOrBlank()

    data class XandrVmapEids(
        val queryParameterName: String,
        val queryParameterValue: String,
    )
}
