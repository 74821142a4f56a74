/*
 * Reads the arguments of the menu's grouped list screen, a title and its entries, from a
 * navigation bundle.
 */
package com.oblera.publishing.hermes.menu.ao

import android.os.Bundle
import androidx.navigation.NavArgs
import com.oblera.publishing.hermes.menu.model.MenuItem

/**
 * Because items is an array, the generated equals and hashCode compare it by reference, not by
 * content.
 */
data class MenuAoFragmentArgs(
    val title: String,
    val items: Array<MenuItem>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MenuAoFragmentArgs {
            // The class loader must be set before getParcelableArray so that MenuItem entries can
            // be unmarshalled.
            bundle.setClassLoader(MenuAoFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // Title and items each throw IllegalArgumentException when their key is missing or
            // their value is null.
            val title: String = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("items")) {
                throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
            }
            // Each element is cast to MenuItem, so a parcelable of another type throws
            // ClassCastException.
            @Suppress("DEPRECATION")
            val items: Array<MenuItem> = bundle.getParcelableArray("items")?.map { it as MenuItem }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.")
            return MenuAoFragmentArgs(title, items)
        }
    }
}
