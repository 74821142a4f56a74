/*
 * Turns the callback-based Firebase Messaging token request into a suspending call. The caller
 * waits until the token Task succeeds and then gets the token string. If the Task fails, its
 * exception is rethrown from token().
 */
package com.oblera.publishing.hermes.persistance.device

import com.google.firebase.messaging.FirebaseMessaging
import com.oblera.publishing.hermes.core.push.device.DeviceTokenProvider
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FirebaseDeviceTokenProvider : DeviceTokenProvider {

    override suspend fun token(): String = coroutineScope {
        suspendCoroutine { cont ->
            FirebaseMessaging.getInstance().token.apply {
                addOnSuccessListener {
                    cont.resume(it)
                }
                addOnFailureListener {
                    cont.resumeWithException(it)
                }
            }
        }
    }
}
