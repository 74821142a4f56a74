package com.oblera.publishing.hermes.auth.storage

import com.oblera.publishing.hermes.auth.HermesUser

/**
 * Keeps the signed-in user between starts; setting null forgets it.
 */
interface UserStorage {
    fun getUser(): HermesUser?

    fun setUser(user: HermesUser?)
}
