package com.oblera.publishing.hermes.feature.article.listener

import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * A login button opens the login through the activity's direct actions, with the referrer it was
 * tapped on, or none.
 */
class HermesLoginClickListener(private val directActionHandler: DirectActionHandler) : LoginClickListener {
    override fun onClick(referrer: Referrer?) {
        directActionHandler.login(referrer ?: Referrer.Uninitialized())
    }
}
