package com.oblera.publishing.hermes.core

/** Tells whether this user came from the app's earlier generation. */
interface LegacyUserResolver {
    fun isOldAppUser(): Boolean
}
