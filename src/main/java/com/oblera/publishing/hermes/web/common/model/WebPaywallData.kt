package com.oblera.publishing.hermes.web.common.model

import android.os.Parcelable
import com.oblera.publishing.hermes.core.article.model.PaywallType
import kotlinx.parcelize.Parcelize

/** The paywall that a web page of an article is under: the native paywall is shown over the page for it. */
@Parcelize
data class WebPaywallData(
    val articleId: String,
    val paywallType: PaywallType,
) : Parcelable
