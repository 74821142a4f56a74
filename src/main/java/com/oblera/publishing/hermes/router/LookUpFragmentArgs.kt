package com.oblera.publishing.hermes.router

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the look-up dialog: the [url] to look up in Iris, the [theme] of the screen it
 * came from and the [title] the link was shown under. url is required; theme and title default to null.
 */
data class LookUpFragmentArgs(
    val url: String,
    val theme: String? = null,
    val title: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("theme", this.theme)
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LookUpFragmentArgs {
            bundle.classLoader = LookUpFragmentArgs::class.java.classLoader
            val url = if (bundle.containsKey("url")) {
                bundle.getString("url")
                    ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return LookUpFragmentArgs(url, bundle.getString("theme"), bundle.getString("title"))
        }
    }
}
