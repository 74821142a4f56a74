package com.oblera.pulse.tracker.shared.identification

/** Hands the JWE of an older tracker to CIS, and learns each new one. */
public interface LegacyJweProvider {
    public suspend fun getLegacyJwe(): String?
    public fun onJweReceived(jwe: String)
}
