package com.oblera.publishing.hermes.auth.intent

import android.content.Context
import android.content.Intent

/** Creates the intent that opens the login flow. */
interface LoginIntentCreator {
    fun createIntent(context: Context): Intent
}
