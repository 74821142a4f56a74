/*
 * Parcelable dialog description holding identifiers, texts, the login flag and call-to-action
 * details, with both nested types also Parcelable.
 */
package com.oblera.publishing.hermes.psi

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PsiDialogInfo(
    val id: String,
    val version: String,
    val newspaperId: String,
    val title: String,
    val description: String,
    val userInfo: UserInfo,
    val ctaInfo: CtaInfo,
    val url: String
) : Parcelable {

    /**
     * UserInfo is not a data class, so equality is by identity, and two PsiDialogInfo values with
     * the same login flag differ unless they share one UserInfo.
     */
    @Parcelize
    class UserInfo(val loggedIn: Boolean) : Parcelable

    @Parcelize
    data class CtaInfo(val url: String, val ctaText: String, val ctaCloseText: String) : Parcelable
}
