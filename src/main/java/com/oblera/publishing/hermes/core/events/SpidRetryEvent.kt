/*
 * Event recording which of five operations was retried and whether that retry succeeded.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

data class SpidRetryEvent(val method: Method, val retrySucceed: Boolean) : Event() {
    enum class Method {
        RESUME_LAST_SESSION,
        LOGOUT,
        FETCH_USER_PROFILE,
        GET_ONE_TIME_SESSION_URL,
        GET_PRODUCT_ACCESS
    }
}
