/*
 * Turns the presence of each current Xandr PPID into a keyword pair. The pair's value is "1" when
 * that PPID is set and "0" when it is null, using the latest value of the PPID flow at call time.
 */
package com.oblera.publishing.hermes.advertising.xandr

import com.oblera.publishing.hermes.core.network.tracking.XandrPPIDsProvider

class PpidKeywordProvider(
    private val xandrPPIDsProvider: XandrPPIDsProvider,
) {
    companion object {
        private const val XANDR_KEYWORD_USER_HASH_KEY = "aa-sch-schuserhash"
        private const val XANDR_KEYWORD_ENV_HASH_KEY = "aa-sch-schenvhash"
    }

    fun provideUserHashKeyword(keyPrefix: String = ""): Pair<String, String> {
        val hermesXandrPpids = xandrPPIDsProvider.xandrPpids().value
        return Pair(
            keyPrefix + XANDR_KEYWORD_USER_HASH_KEY,
            createValue(hermesXandrPpids?.ppid1)
        )
    }

    fun provideEnvHashKeyword(keyPrefix: String = ""): Pair<String, String> {
        val hermesXandrPpids = xandrPPIDsProvider.xandrPpids().value
        return Pair(
            keyPrefix + XANDR_KEYWORD_ENV_HASH_KEY,
            createValue(hermesXandrPpids?.ppid2)
        )
    }

    /**
     * An empty string still counts as present and yields "1"; only null yields "0".
     */
    private fun createValue(ppid: String?) = (if (ppid != null) 1 else 0).toString()
}
