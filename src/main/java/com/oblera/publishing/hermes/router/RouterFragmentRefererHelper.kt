/*
 * Chooses the tracking referrer for an intent: a Referrer in the "referrer" extra wins, and a
 * missing or differently typed extra falls back to the shortcut flag and then the intent action.
 */
package com.oblera.publishing.hermes.router

import android.content.Intent
import com.oblera.publishing.hermes.tracking.model.Referrer

class RouterFragmentRefererHelper {
    fun determineReferrerForIntent(intent: Intent): Referrer {
        val intentReferrer = intent.getSerializableExtra("referrer") as? Referrer
        return intentReferrer ?: determineFallbackReferrerForIntent(intent)
    }

    private fun determineFallbackReferrerForIntent(intent: Intent): Referrer {
        // The shortcut flag is checked before ACTION_VIEW, so a shortcut view intent yields Home.
        return if (intent.getBooleanExtra(KEY_SHORTCUT, false)) {
            Referrer.Home()
        } else if (intent.action == Intent.ACTION_VIEW) {
            Referrer.External()
        } else {
            Referrer.Home()
        }
    }

    companion object {
        const val KEY_SHORTCUT: String = "shortcut"
    }
}
