/*
 * Holds the one optional navigation argument, `followContext`, and converts it to and from a
 * `Bundle` or a `SavedStateHandle`. Every direction uses the key "followContext". A missing key
 * gives null, the same value as the default.
 */
package com.oblera.follow.edit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FollowEditFragmentArgs(
    val followContext: String? = null
) : NavArgs {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null `followContext` is still stored under the key, and `fromBundle` then reads it
        // back as null.
        result.putString("followContext", this.followContext)
        return result
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["followContext"] = this.followContext
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowEditFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(FollowEditFragmentArgs::class.java.classLoader)
            // A missing key falls back to null rather than failing, which matches the constructor
            // default.
            val followContext: String? = if (bundle.containsKey("followContext")) {
                bundle.getString("followContext")
            } else {
                null
            }
            return FollowEditFragmentArgs(followContext)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FollowEditFragmentArgs {
            // Reads the value the same way as `fromBundle`, so both sources give the same result
            // for a missing or null value.
            val followContext: String? = if (savedStateHandle.contains("followContext")) {
                savedStateHandle.get<String?>("followContext")
            } else {
                null
            }
            return FollowEditFragmentArgs(followContext)
        }
    }
}
