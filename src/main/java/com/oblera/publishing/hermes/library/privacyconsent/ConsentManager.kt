package com.oblera.publishing.hermes.library.privacyconsent

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.consent.ConsentStorage
import com.oblera.publishing.hermes.core.consent.VendorConsentsEntity
import com.oblera.publishing.hermes.library.privacyconsent.model.ConsentOriginState
import com.oblera.publishing.hermes.library.privacyconsent.model.toDomain

/**
 * The consent platform in the main activity: as long as the reader has not answered (the consents
 * are of no known origin), each start of the activity asks whether the app may use the reader's
 * data for analytics, personalisation, marketing and advertising. The answer is stored and handed to
 * the app's consents, from which ads, Braze and Pulse take what they may do.
 */
class ConsentManager(
    private val consentStorage: ConsentStorage,
    private val activity: AppCompatActivity,
    private val consentFlowProvider: ConsentFlowProvider,
) : DefaultLifecycleObserver {
    private var dialog: AlertDialog? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (consentFlowProvider.consentFlow.value.originState == ConsentOriginState.UNKNOWN) show()
    }

    /** Asks the reader for the consents, also when they have answered before (the settings' consents item). */
    fun show() {
        if (dialog == null) {
            dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.consent_accept_all) { _, _ -> answer(consented = true) }
                .setNegativeButton(R.string.consent_reject_all) { _, _ -> answer(consented = false) }
                .show()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dialog?.dismiss()
        dialog = null
    }

    private fun answer(consented: Boolean) {
        dialog = null
        val consents = VendorConsentsEntity(consented, consented, consented, consented, fallbackMode = false, consentedToAll = consented)
        consentStorage.setVendorConsents(consents)
        consentFlowProvider.updateConsents(consents.toDomain(ConsentOriginState.CMP))
    }
}
