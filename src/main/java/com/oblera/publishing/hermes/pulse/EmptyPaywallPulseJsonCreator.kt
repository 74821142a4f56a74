/*
 * Implements both paywall mappings for PaywallHtmlData by showing a long toast through the given
 * Context and returning a new empty JsonObject, without reading pulseData.
 */
package com.oblera.publishing.hermes.pulse

import android.content.Context
import android.widget.Toast
import com.google.gson.JsonObject
import com.oblera.publishing.hermes.core.paywall.model.PaywallHtmlData

class EmptyPaywallPulseJsonCreator(private val context: Context) :
    PaywallPulseJsonCreator<PaywallHtmlData> {

    override fun mapGeneralPaywallEvent(pulseData: PaywallHtmlData): JsonObject {
        Toast.makeText(
            context,
            "PaywallPulseJsonCreator NOT IMPLEMENTED, PLEASE IMPLEMENT BEFORE REALISING APP",
            Toast.LENGTH_LONG
        ).show()
        // Each call returns a fresh object, so a caller that mutates it affects only that event.
        return JsonObject()
    }

    override fun mapPaywallLoginEvent(pulseData: PaywallHtmlData): JsonObject {
        Toast.makeText(
            context,
            "PaywallPulseJsonCreator NOT IMPLEMENTED, PLEASE IMPLEMENT BEFORE REALISING APP",
            Toast.LENGTH_LONG
        ).show()
        return JsonObject()
    }
}
