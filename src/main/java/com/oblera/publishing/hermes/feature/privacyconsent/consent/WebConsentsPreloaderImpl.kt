package com.oblera.publishing.hermes.feature.privacyconsent.consent

import android.webkit.WebView
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import com.oblera.publishing.hermes.library.privacyconsent.WebConsentsPreloader
import com.oblera.publishing.hermes.library.privacyconsent.model.ConsentType
import org.json.JSONObject

/**
 * Hands the user's current consents to each page as it starts, as `window.hermesConsents`: one
 * entry per purpose (null where the user has not answered), whether all were given, and the
 * consent string (null until there is one).
 */
class WebConsentsPreloaderImpl(
    private val consentFlowProvider: ConsentFlowProvider,
) : WebConsentsPreloader {

    override fun injectOnPageStarted(view: WebView, url: String?) {
        val consents = consentFlowProvider.consentFlow.value
        val json = JSONObject()
        ConsentType.entries.forEach { json.put(it.name.lowercase(), consents.getConsentForPulse(it) ?: JSONObject.NULL) }
        json.put("consentedToAll", consents.consentedToAll)
        json.put("tcString", consentFlowProvider.tcfConsentStringFlow.value ?: JSONObject.NULL)
        view.evaluateJavascript("window.hermesConsents = $json;", null)
    }
}
