package com.oblera.js

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.new_ui.MainActivity
import com.oblera.publishing.hermes.routing.model.GalleryPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * A web page's way into the app's gallery: when the reader taps one of its images, the page hands
 * its images and the tapped one's position ([GalleryPayload] as JSON) to [openImages], under the
 * name [JS_INTERFACE_NAME], and the gallery opens there through its link. A payload that is no
 * gallery opens nothing.
 */
class ImageOpenHandler(
    private val context: Context,
    private val json: Json,
    private val applicationScopeProvider: ApplicationScopeProvider,
) {
    @JavascriptInterface
    fun openImages(payload: String) {
        val gallery = runCatching { json.decodeFromString(GalleryPayload.serializer(), payload) }.getOrNull() ?: return
        applicationScopeProvider.applicationScope.launch(Dispatchers.Main) {
            context.startActivity(
                MainActivity.getIntent(context, "hermes://gallery/${gallery.encodedPayload}").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    companion object {
        const val JS_INTERFACE_NAME = "hermesImages"
    }
}
