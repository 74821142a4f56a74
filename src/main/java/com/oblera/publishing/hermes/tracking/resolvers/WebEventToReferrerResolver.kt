/*
 * Builds a WebReferrer from the JSON message of a WebViewEvent when its "@type" is "View" and its
 * "object" has one of seven accepted types. The JSON is parsed twice, once in the check and once
 * to read the fields of "object". Any parse or field error is logged and gives null rather than an
 * exception.
 */
package com.oblera.publishing.hermes.tracking.resolvers

import com.google.gson.JsonParser
import com.oblera.publishing.hermes.tracking.EventToReferrerResolver
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.WebReferrer
import com.oblera.publishing.hermes.tracking.model.WebViewEvent
import com.oblera.publishing.logger.Logger

internal class WebEventToReferrerResolver : EventToReferrerResolver {


    companion object {
        private val TAG = WebEventToReferrerResolver::class.java.simpleName
    }

    override fun resolve(event: Event): Referrer? {
        try {
            var webReferrer: WebReferrer? = null
            if (event is WebViewEvent && checkIfPageViewEvent(event.json)) {
                val messageObject = JsonParser.parseString(event.json).asJsonObject
                val messageValueObject = messageObject["object"].asJsonObject
                // Each of the three fields must be present; a missing key makes get return null,
                // and asString on it throws, which the catch turns into a null result.
                webReferrer = WebReferrer(messageValueObject["@id"].asString, messageValueObject["@type"].asString, messageValueObject["url"].asString)
            } else Logger.d(TAG) { "Wrong event or @type used for referrer creation" }
            return webReferrer
        } catch (e: Exception) {
            Logger.d(TAG) { "Error while creating WebView referrer $e" }
        }
        return null

    }


    /**
     * parseString sits outside the try, so malformed JSON or a root that is not an object throws
     * out of this method into resolve's catch.
     */
    private fun checkIfPageViewEvent(json: String): Boolean {
        val jsonObject = JsonParser.parseString(json).asJsonObject
        try{
        if (jsonObject["@type"].asString == "View")
            // For example, {"@type":"View","object":{"@type":"Listing"}} passes, while a top-level
            // "@type" other than "View" falls through to false.
            return checkTypeObjectType(jsonObject["object"].asJsonObject["@type"].asString)
        }catch (e:Exception){
            Logger.d(TAG) { "Error while parsing WebView event $e" }
        }
        return false

    }

    /**
     * The match is exact and case-sensitive against seven object types.
     */
    private fun checkTypeObjectType(objectType: String): Boolean {
        return objectType == "Studio" ||
                objectType == "SalesPoster" ||
                objectType == "Stories" ||
                objectType == "Page" ||
                objectType == "Listing" ||
                objectType == "SportEvent" ||
                objectType == "Frontpage"
    }
}
