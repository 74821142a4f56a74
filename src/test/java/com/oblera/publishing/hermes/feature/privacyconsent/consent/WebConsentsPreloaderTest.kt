/*
 * Builds the consent provider and the web preloader through the app's own module functions over
 * real preferences. It stores vendor consents and a consent string, runs the preloader on a bare
 * `WebView` as a page starts, and compares the exact script it evaluated.
 */
package com.oblera.publishing.hermes.feature.privacyconsent.consent

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.core.consent.VendorConsentsEntity
import com.oblera.publishing.hermes.feature.privacyconsent.di.MobileConsentAppModule
import com.oblera.publishing.hermes.sa.di.SaAppModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebConsentsPreloaderTest {

    @Test
    fun `a page gets the user's stored consents and the consent string as it starts`() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val preferences = SaAppModule.provideHermesPreferences(context)
        // The null argument comes out as a JSON null in the script, not as false.
        preferences.setVendorConsents(VendorConsentsEntity(true, null, false, true, false, false))
        val consents = MobileConsentAppModule.provideConsentFlowProvider(preferences)
        // The string set here appears unchanged as "tcString" in the expected script.
        consents.updateTcfConsentString("CPtc")
        val page = WebView(context)

        MobileConsentAppModule.provideWebConsentsPreloader(consents).injectOnPageStarted(page, "https://sa.example/a1")

        // This is an exact string comparison, so key order, quoting and the trailing semicolon all
        // have to match.
        assertEquals(
            "window.hermesConsents = {\"analytics\":true,\"personalization\":null,\"marketing\":false," +
                "\"advertisement\":true,\"consentedToAll\":false,\"tcString\":\"CPtc\"};",
            shadowOf(page).lastEvaluatedJavascript,
        )
    }
}
