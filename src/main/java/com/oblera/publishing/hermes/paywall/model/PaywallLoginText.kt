/*
 * Parcelable paywall login text: a string resource ID plus an optional string argument.
 */
package com.oblera.publishing.hermes.paywall.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaywallLoginText(
    @StringRes val resId: Int,
    val argument: String? = null,
) : Parcelable
