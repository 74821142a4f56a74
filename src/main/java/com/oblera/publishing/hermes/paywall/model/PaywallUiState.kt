/*
 * Parcelable description of one article's paywall: header and subheader texts, login button
 * visibility and paywall kind.
 */
package com.oblera.publishing.hermes.paywall.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaywallUiState(
    val articleId: String,
    val loginHeaderText: PaywallLoginText,
    val loginSubheaderText: PaywallLoginText,
    val loginButtonVisible: Boolean,
    val paywallTypeUi: PaywallTypeUi,
) : Parcelable
