package com.oblera.publishing.hermes.forceupdate

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens this app's own store listing. */
fun Activity.startPlayStoreActivity() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
}
