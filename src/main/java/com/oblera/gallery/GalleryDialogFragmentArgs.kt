/*
 * Carries the gallery dialog's two navigation arguments, an array of image assets and a start
 * position, and converts them to and from a Bundle or a SavedStateHandle. The writing methods
 * store both values under the keys "assets" and "position", and the reading methods look up the
 * same keys, so the keys must match across all four methods. In both directions the assets are
 * required and may not be null, while a missing position becomes 0.
 */
package com.oblera.gallery

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.oblera.publishing.hermes.ui.common.model.GalleryImageAsset

data class GalleryDialogFragmentArgs(
    val assets: Array<GalleryImageAsset>,
    val position: Int = 0
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The array goes in as a parcelable array, and fromBundle casts each element back to
        // GalleryImageAsset.
        result.putParcelableArray("assets", this.assets as Array<out Parcelable>)
        result.putInt("position", this.position)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The typed array is stored as it is, and fromSavedStateHandle reads it back as
        // Array<Parcelable> and casts each element.
        result.set("assets", this.assets)
        result.set("position", this.position)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryDialogFragmentArgs {
            // The class loader is set before any read so that the bundle can unparcel the asset
            // type.
            bundle.classLoader = GalleryDialogFragmentArgs::class.java.classLoader
            val __assets : Array<GalleryImageAsset>
            if (bundle.containsKey("assets")) {
                val assets = bundle.getParcelableArray("assets")
                if (assets != null) {
                    // A new typed array is built one element at a time, because getParcelableArray
                    // gives Array<Parcelable>; an element of another type throws
                    // ClassCastException.
                    __assets = Array(assets.size, { assets[it] as GalleryImageAsset })
                } else {
                    throw IllegalArgumentException("Argument \"assets\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assets\" is missing and does not have an android:defaultValue")
            }
            val __position : Int
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                // An absent position means the gallery opens on the first asset.
                __position = 0
            }
            return GalleryDialogFragmentArgs(__assets, __position)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                GalleryDialogFragmentArgs {
            val __assets : Array<GalleryImageAsset>?
            if (savedStateHandle.contains("assets")) {
                // A key that is present but holds null gives null here, which the check below
                // rejects; otherwise the elements are copied into a new array.
                __assets = savedStateHandle.get<Array<Parcelable>>("assets")
                    ?.map { it as GalleryImageAsset }
                    ?.toTypedArray()
                if (__assets == null) {
                    throw IllegalArgumentException("Argument \"assets\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assets\" is missing and does not have an android:defaultValue")
            }
            val __position : Int?
            if (savedStateHandle.contains("position")) {
                __position = savedStateHandle["position"]
                // A key that is present but holds null is an error, not a reason to use the
                // default.
                if (__position == null) {
                    throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
                }
            } else {
                // An absent key gives 0, the same default that fromBundle uses.
                __position = 0
            }
            return GalleryDialogFragmentArgs(__assets, __position)
        }
    }
}
