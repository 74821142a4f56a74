package com.oblera.publishing.hermes.auth

/** Asks the access service again whether the signed-in user subscribes. */
interface UserRefresher {
    fun refreshUserStatus()
}
