package com.oblera.publishing.hermes.ui.common.login

import com.oblera.publishing.article.listener.LoginClickListener as ArticleLoginClickListener
import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.feature.article.listener.HermesLoginClickListener
import com.oblera.publishing.hermes.tracking.model.Referrer
import javax.inject.Inject

/** A login button's listener, as the podcast screens and the follow login dialog take it. */
fun interface LoginClickListener : ArticleLoginClickListener

/** Logs in through the activity's direct actions, as the article's login buttons do. */
class PodcastLoginClickListener @Inject constructor(directActionHandler: DirectActionHandler) : LoginClickListener {
    private val listener = HermesLoginClickListener(directActionHandler)

    override fun onClick(referrer: Referrer?) = listener.onClick(referrer)
}
