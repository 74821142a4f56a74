/*
 * Declares SPiD account operations as RxJava sources: session resume, logout, and per-User profile
 * fetch, product access check and one-time session URLs.
 */
package com.oblera.publishing.hermes.authentication

import com.oblera.account.network.response.ProfileData
import com.oblera.account.session.User
import io.reactivex.Completable
import io.reactivex.Single

interface Spid {
    fun resumeLastSession(): Single<User>
    fun logout(): Completable
    fun fetchUserProfile(user: User): Single<ProfileData>
    fun getProductAccess(user: User, productId: String): Single<Boolean>

    /**
     * In both overloads, user defaults to null.
     */
    fun getOneTimeSessionUrl(user: User? = null, url: String, webClientId: String): Single<String>
    fun getOneTimeSessionUrl(user: User? = null): Single<String>
}
