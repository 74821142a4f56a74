/*
 * Referrer for opening content from push history, with a push id that may be null.
 */
package com.oblera.publishing.hermes.tracking.model

data class PushHistoryReferrer(val pushId: Long?) : Referrer
