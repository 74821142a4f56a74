/*
 * When constructed, stores whether the authenticator's user is a product subscriber as the string
 * "true" or "false". A null auth status counts as "false".
 */
package com.oblera.publishing.hermes.tracking

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.tracking.model.Event

class FirebasePerfTracker(val authenticator: Authenticator) : Tracker {

    init {
        userAuthStatus = (authenticator.authStatus?.isProductSubscriber == true).toString()
    }

    override fun track(event: Event) {
    }

    companion object {
        private const val ATTRIBUTE_REQUEST_STATUS_TAG = "requestStatus"
        private const val ATTRIBUTE_AUTH_STATUS_TAG = "authStatus"

        /**
         * This value lives in the companion object, so all instances share it and each new tracker
         * overwrites it.
         */
        private var userAuthStatus = ""
    }
}
