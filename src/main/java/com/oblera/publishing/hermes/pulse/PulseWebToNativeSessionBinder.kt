/*
 * Receives Pulse events posted from web page JavaScript, rewrites them and forwards them to a
 * native Pulse tracker created from the given environment. handleEvent silently drops null, blank,
 * unparseable or non-object input.
 */
package com.oblera.publishing.hermes.pulse

import android.webkit.JavascriptInterface
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.oblera.pulse.tracker.PulseTrackerFactory
import com.oblera.pulse.tracker.environment.PulseEnvironment

class PulseWebToNativeSessionBinder(
    pulseEnvironment: PulseEnvironment,
    val pulseJsonCreator: PulseJsonCreator
) {

    private val parser = JsonParser()
    private val tracker = PulseTrackerFactory.create(pulseEnvironment)

    /**
     * Called from page JavaScript on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    fun handleEvent(json: String?) {
        if (json.isNullOrBlank()) {
            return
        }

        val jsonElement = try {
            parser.parse(json)
        } catch (e: JsonParseException) {
            return
        }
        if (!jsonElement.isJsonObject) {
            return
        }
        val jsonObject = jsonElement.asJsonObject
        val webProviderObject = jsonObject.get("provider")

        // A provider value that is not a JSON object reaches createProvider as null. Session is
        // set to "0" and isWebEvent to true on every forwarded event.
        jsonObject.set("provider", pulseJsonCreator.createProvider(null, webProviderObject?.takeIf { it.isJsonObject }?.asJsonObject))
        jsonObject.set("session", "0")
        jsonObject.set("isWebEvent", true)

        tracker.track(jsonObject)
    }
}
