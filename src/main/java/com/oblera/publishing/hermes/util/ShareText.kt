package com.oblera.publishing.hermes.util

import android.content.Intent
import androidx.fragment.app.Fragment
import com.oblera.publishing.hermes.tracking.model.ShareContext
import com.oblera.publishing.hermes.tracking.model.trackShareClick

/** What a share sends. */
sealed class ShareData {
    data class Url(val url: String) : ShareData()
}

/**
 * Opens the system's share sheet with the text of [shareData], and tracks the share as
 * [shareContext] says.
 */
fun Fragment.shareText(shareData: ShareData, shareContext: ShareContext) {
    trackShareClick(shareContext)
    val text = when (shareData) {
        is ShareData.Url -> shareData.url
    }
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(send, null))
}
