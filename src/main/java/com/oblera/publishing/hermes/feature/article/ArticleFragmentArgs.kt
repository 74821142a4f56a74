/*
 * Carries the three navigation arguments of the article screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "articleId", "url" and "theme". The to-methods
 * always write all three keys, even when a value is null, so reading their output back never hits
 * the missing-argument error. Reading requires only that the "articleId" key exists, and its value
 * may still be null.
 */
package com.oblera.publishing.hermes.feature.article

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ArticleFragmentArgs(
    val articleId: String?,
    val url: String? = null,
    val theme: String? = null,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // Putting a null string still creates the key, and that key is what the containsKey check
        // in fromBundle looks for.
        val __result = Bundle()
        __result.putString("articleId", this.articleId)
        __result.putString("url", this.url)
        __result.putString("theme", this.theme)
        return __result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["articleId"] = this.articleId
        __result["url"] = this.url
        __result["theme"] = this.theme
        return __result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ArticleFragmentArgs {
            // The class loader is set before any get, so the bundle is read with this class's
            // loader.
            bundle.classLoader = ArticleFragmentArgs::class.java.classLoader
            val __articleId : String?
            if (bundle.containsKey("articleId")) {
                __articleId = bundle.getString("articleId")
            } else {
                throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
            }
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
            } else {
              // An absent optional key falls back to null, the same default the constructor
              // declares.
              __url = null
            }
            val __theme : String?
            if (bundle.containsKey("theme")) {
                __theme = bundle.getString("theme")
            } else {
              __theme = null
            }
            return ArticleFragmentArgs(__articleId, __url, __theme)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArticleFragmentArgs {
            // The key rules match fromBundle, but no class loader is needed here.
            val __articleId : String?
            if (savedStateHandle.contains("articleId")) {
                __articleId = savedStateHandle["articleId"]
            } else {
                throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
            }
            val __url : String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
            } else {
              __url = null
            }
            val __theme : String?
            if (savedStateHandle.contains("theme")) {
                __theme = savedStateHandle["theme"]
            } else {
              __theme = null
            }
            return ArticleFragmentArgs(__articleId, __url, __theme)
        }
    }
}
