/*
 * Declares how an Intent is built from a context, with an optional url, referrer and shortcut
 * flag.
 */
package com.oblera.publishing

import android.content.Context
import android.content.Intent
import com.oblera.publishing.hermes.tracking.model.Referrer

interface MainActivityIntentProvider {
    fun getIntent(context: Context, url: String? = null, referrer: Referrer? = null, shortcut: Boolean = false): Intent
}
