/*
 * Carries the gallery dialog's navigation arguments: an ImageAsset array, two positions that
 * default to 0, and a required Referrer. toBundle writes them under fixed string keys, and
 * fromBundle reads the same keys back, so a key renamed in one method must be renamed in the
 * other. fromBundle fills in 0 for a missing position, but throws IllegalArgumentException when
 * assets or referrer is absent or null. The Referrer is stored as Parcelable or Serializable,
 * depending on which of these its class implements at runtime. Otherwise both methods throw
 * UnsupportedOperationException.
 */
package com.oblera.publishing.hermes.feature.gallery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.oblera.publishing.hermes.tracking.model.Referrer
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class GalleryDialogFragmentArgs(
        val assets: Array<ImageAsset>,
        val position: Int = 0,
        val componentPosition: Int = 0,
        val referrer: Referrer
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The cast holds because ImageAsset is Parcelable, so the array goes into the Bundle as a
        // Parcelable array.
        result.putParcelableArray("assets", this.assets as Array<out Parcelable>)
        result.putInt("position", this.position)
        result.putInt("componentPosition", this.componentPosition)
        // Parcelable is tested first, so a Referrer that implements both interfaces is written
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Referrer::class.java)) {
            result.putParcelable("referrer", this.referrer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Referrer::class.java)) {
            result.putSerializable("referrer", this.referrer as Serializable)
        } else {
            throw UnsupportedOperationException(Referrer::class.java.name +
                    " must implement Parcelable or Serializable or must" +
                    " be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryDialogFragmentArgs {
            // The app's class loader is set before reading, so that the stored ImageAsset parcels
            // can be rebuilt as that class.
            bundle.setClassLoader(GalleryDialogFragmentArgs::class.java.classLoader)
            val __assets : Array<ImageAsset>?
            if (bundle.containsKey("assets")) {
                // The array comes back typed as Parcelable, so each element is cast and a new
                // Array<ImageAsset> is built. An element of another type makes the cast throw
                // ClassCastException.
                __assets = bundle.getParcelableArray("assets")?.map { it as ImageAsset }?.toTypedArray()
                if (__assets == null) {
                    throw IllegalArgumentException("Argument \"assets\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assets\" is missing and does not have an android:defaultValue")
            }
            val __position : Int
            // A missing key falls back to 0, the same as the constructor default. For example, a
            // Bundle holding only assets and referrer yields position 0 and componentPosition 0.
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                __position = 0
            }
            val __componentPosition : Int
            if (bundle.containsKey("componentPosition")) {
                __componentPosition = bundle.getInt("componentPosition")
            } else {
                __componentPosition = 0
            }
            val __referrer: Referrer?
            if (bundle.containsKey("referrer")) {
                if (Parcelable::class.java.isAssignableFrom(Referrer::class.java) ||
                        Serializable::class.java.isAssignableFrom(Referrer::class.java)) {
                    // A plain get returns the value in whichever form toBundle stored it, so one
                    // read serves both the Parcelable and the Serializable case.
                    __referrer = bundle.get("referrer") as Referrer?
                } else {
                    throw UnsupportedOperationException(Referrer::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                if (__referrer == null) {
                    throw IllegalArgumentException("Argument \"referrer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referrer\" is missing and does not have an android:defaultValue")
            }
            return GalleryDialogFragmentArgs(__assets, __position, __componentPosition, __referrer)
        }
    }
}
