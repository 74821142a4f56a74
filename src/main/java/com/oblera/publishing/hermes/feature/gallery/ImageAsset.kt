/*
 * Holds one gallery image's URL, title and description, made Parcelable through @Parcelize.
 */
package com.oblera.publishing.hermes.feature.gallery

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ImageAsset(val imageUrl: String,
                      val title: String,
                      val description: String) : Parcelable
