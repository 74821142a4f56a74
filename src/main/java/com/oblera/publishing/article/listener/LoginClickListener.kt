package com.oblera.publishing.article.listener

import com.oblera.publishing.hermes.tracking.model.Referrer

/** Called when the reader taps a login button; [referrer] is where the login was asked for. */
fun interface LoginClickListener {
    fun onClick(referrer: Referrer?)

    fun onClick() = onClick(null)

    /** Verifying with eID goes through the reader's login. */
    fun loginWithEid() = onClick()
}
