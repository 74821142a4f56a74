/*
 * Wraps a CharSequence so @Parcelize can generate the Parcelable code for it.
 */
package com.oblera.publishing.hermes.feature.comments.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CharSequenceParcelable (
    val value: CharSequence
) : Parcelable
