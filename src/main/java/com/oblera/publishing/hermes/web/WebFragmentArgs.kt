/*
 * Carries the web screen's arguments and converts them to and from a Bundle and a
 * SavedStateHandle, using the same string keys in all four methods. The writers store every field,
 * nulls included, and the readers rebuild an instance from them. Only url and showShareButton are
 * required, and reading throws IllegalArgumentException when either is absent; the other six fall
 * back to null or false. The two object-typed fields are stored as Parcelable or Serializable,
 * depending on which interface their declared class implements.
 */
package com.oblera.publishing.hermes.web

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.oblera.publishing.hermes.tracking.model.CurrentTrackingData
import com.oblera.publishing.hermes.web.common.model.WebPaywallData
import java.io.Serializable

/**
 * Defaults match what the readers use for absent keys: null for the optional objects and strings,
 * and false for isArticle.
 */
data class WebFragmentArgs(
    val url: String,
    val showShareButton: Boolean,
    val currentTrackingData: CurrentTrackingData? = null,
    val restriction: String? = null,
    val theme: String? = null,
    val referrerUrl: String? = null,
    val isArticle: Boolean = false,
    val webPaywallData: WebPaywallData? = null
) : NavArgs {
    /**
     * Writes all eight keys even when a value is null. For example, with restriction = null the
     * key "restriction" is still present, so fromBundle's containsKey succeeds, getString returns
     * null, and the result is the same as for an absent key.
     */
    fun toBundle(): Bundle {
        val __outArgs = Bundle()
        __outArgs.putString("url", this.url)
        __outArgs.putBoolean("showShareButton", this.showShareButton)
        // The check is on the declared class, not the runtime value, so a null currentTrackingData
        // takes the same branch. If the class implemented neither interface, no key would be
        // written and fromBundle would fall back to null.
        if (Parcelable::class.java.isAssignableFrom(CurrentTrackingData::class.java)) {
            __outArgs.putParcelable("currentTrackingData",
                this.currentTrackingData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CurrentTrackingData::class.java)) {
            __outArgs.putSerializable("currentTrackingData",
                this.currentTrackingData as Serializable?)
        }
        __outArgs.putString("restriction", this.restriction)
        __outArgs.putString("theme", this.theme)
        __outArgs.putString("referrerUrl", this.referrerUrl)
        __outArgs.putBoolean("isArticle", this.isArticle)
        // Same class-based choice as for currentTrackingData, so the reader's check at the
        // matching key accepts what is written here.
        if (Parcelable::class.java.isAssignableFrom(WebPaywallData::class.java)) {
            __outArgs.putParcelable("webPaywallData", this.webPaywallData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WebPaywallData::class.java)) {
            __outArgs.putSerializable("webPaywallData", this.webPaywallData as Serializable?)
        }
        return __outArgs
    }

    /**
     * Mirrors toBundle key for key, including null values, so fromSavedStateHandle finds every key
     * and applies the same rules.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __outArgs = SavedStateHandle()
        __outArgs.set("url", this.url)
        __outArgs.set("showShareButton", this.showShareButton)
        if (Parcelable::class.java.isAssignableFrom(CurrentTrackingData::class.java)) {
            __outArgs.set("currentTrackingData", this.currentTrackingData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CurrentTrackingData::class.java)) {
            __outArgs.set("currentTrackingData", this.currentTrackingData as Serializable?)
        }
        __outArgs.set("restriction", this.restriction)
        __outArgs.set("theme", this.theme)
        __outArgs.set("referrerUrl", this.referrerUrl)
        __outArgs.set("isArticle", this.isArticle)
        if (Parcelable::class.java.isAssignableFrom(WebPaywallData::class.java)) {
            __outArgs.set("webPaywallData", this.webPaywallData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WebPaywallData::class.java)) {
            __outArgs.set("webPaywallData", this.webPaywallData as Serializable?)
        }
        return __outArgs
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            // Setting the class loader first lets the bundle unparcel the app's own Parcelable
            // classes for currentTrackingData and webPaywallData.
            bundle.classLoader = WebFragmentArgs::class.java.getClassLoader()
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                // A key that is present but maps to null is rejected just like a missing key,
                // because the constructor requires a non-null url.
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __showShareButton : Boolean
            if (bundle.containsKey("showShareButton")) {
                // getBoolean yields a primitive, so unlike url there is no null check here.
                __showShareButton = bundle.getBoolean("showShareButton")
            } else {
                throw IllegalArgumentException("Required argument \"showShareButton\" is missing and does not have an android:defaultValue")
            }
            val __currentTrackingData : CurrentTrackingData?
            if (bundle.containsKey("currentTrackingData")) {
                // The value is cast straight to the declared type, so a value of another type
                // stored under this key fails with ClassCastException. The interface check only
                // decides whether the type can be carried at all.
                if (Parcelable::class.java.isAssignableFrom(CurrentTrackingData::class.java) ||
                        Serializable::class.java.isAssignableFrom(CurrentTrackingData::class.java)) {
                    __currentTrackingData =
                        bundle.get("currentTrackingData") as CurrentTrackingData?
                } else {
                    throw UnsupportedOperationException(CurrentTrackingData::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key gives null, the same as the constructor default.
                __currentTrackingData = null
            }
            val __restriction : String?
            if (bundle.containsKey("restriction")) {
                __restriction = bundle.getString("restriction")
            } else {
                __restriction = null
            }
            val __theme : String?
            if (bundle.containsKey("theme")) {
                __theme = bundle.getString("theme")
            } else {
                __theme = null
            }
            val __referrerUrl : String?
            if (bundle.containsKey("referrerUrl")) {
                __referrerUrl = bundle.getString("referrerUrl")
            } else {
                __referrerUrl = null
            }
            val __isArticle : Boolean
            // isArticle is optional: an absent key gives false, matching the constructor default.
            if (bundle.containsKey("isArticle")) {
                __isArticle = bundle.getBoolean("isArticle")
            } else {
                __isArticle = false
            }
            val __webPaywallData : WebPaywallData?
            if (bundle.containsKey("webPaywallData")) {
                if (Parcelable::class.java.isAssignableFrom(WebPaywallData::class.java) ||
                        Serializable::class.java.isAssignableFrom(WebPaywallData::class.java)) {
                    __webPaywallData = bundle.get("webPaywallData") as WebPaywallData?
                } else {
                    throw UnsupportedOperationException(WebPaywallData::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __webPaywallData = null
            }
            // Argument order must follow the constructor's parameter order, since all values are
            // passed positionally.
            return WebFragmentArgs(__url, __showShareButton, __currentTrackingData, __restriction,
                    __theme, __referrerUrl, __isArticle, __webPaywallData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebFragmentArgs {
            val __url : String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            // Read as a nullable Boolean because the handle stores boxed values. A key explicitly
            // set to null throws here instead of becoming false, unlike the Bundle path.
            val __showShareButton : Boolean?
            if (savedStateHandle.contains("showShareButton")) {
                __showShareButton = savedStateHandle["showShareButton"]
                if (__showShareButton == null) {
                    throw IllegalArgumentException("Argument \"showShareButton\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showShareButton\" is missing and does not have an android:defaultValue")
            }
            val __currentTrackingData : CurrentTrackingData?
            if (savedStateHandle.contains("currentTrackingData")) {
                // Same interface check as in fromBundle; an absent key gives null further down.
                if (Parcelable::class.java.isAssignableFrom(CurrentTrackingData::class.java) ||
                        Serializable::class.java.isAssignableFrom(CurrentTrackingData::class.java)) {
                    __currentTrackingData = savedStateHandle["currentTrackingData"]
                } else {
                    throw UnsupportedOperationException(CurrentTrackingData::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __currentTrackingData = null
            }
            val __restriction : String?
            if (savedStateHandle.contains("restriction")) {
                __restriction = savedStateHandle["restriction"]
            } else {
                __restriction = null
            }
            val __theme : String?
            if (savedStateHandle.contains("theme")) {
                __theme = savedStateHandle["theme"]
            } else {
                __theme = null
            }
            val __referrerUrl : String?
            if (savedStateHandle.contains("referrerUrl")) {
                __referrerUrl = savedStateHandle["referrerUrl"]
            } else {
                __referrerUrl = null
            }
            val __isArticle : Boolean?
            if (savedStateHandle.contains("isArticle")) {
                __isArticle = savedStateHandle["isArticle"]
                if (__isArticle == null) {
                    throw IllegalArgumentException("Argument \"isArticle\" of type boolean does not support null values")
                }
            } else {
                __isArticle = false
            }
            val __webPaywallData : WebPaywallData?
            if (savedStateHandle.contains("webPaywallData")) {
                if (Parcelable::class.java.isAssignableFrom(WebPaywallData::class.java) ||
                        Serializable::class.java.isAssignableFrom(WebPaywallData::class.java)) {
                    __webPaywallData = savedStateHandle["webPaywallData"]
                } else {
                    throw UnsupportedOperationException(WebPaywallData::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __webPaywallData = null
            }
            // showShareButton and isArticle are smart-cast to non-null Boolean after the null
            // checks above.
            return WebFragmentArgs(__url, __showShareButton, __currentTrackingData, __restriction,
                    __theme, __referrerUrl, __isArticle, __webPaywallData)
        }
    }
}
