package com.oblera.publishing.hermes.ui.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** One image of the gallery, as the gallery screen receives it in its arguments. */
@Parcelize
@Serializable
data class GalleryImageAsset(
    val imageUrl: String?,
    val title: String?,
    val caption: String?,
) : Parcelable
