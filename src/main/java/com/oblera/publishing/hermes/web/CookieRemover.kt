/*
 * Clears every WebView cookie by a different route depending on the device API level.
 */
package com.oblera.publishing.hermes.web

import android.content.Context
import android.os.Build

class CookieRemover(private val context: Context) {
    /**
     * Removes all WebView cookies, using CookieSyncManager on older API levels.
     */
    fun removeAllCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            android.webkit.CookieManager.getInstance().removeAllCookies(null)
            // flush writes the emptied cookie store to persistent storage.
            android.webkit.CookieManager.getInstance().flush()
        } else {
            val cookieSyncMngr = android.webkit.CookieSyncManager.createInstance(context)
            // On older levels, removal runs between startSync and stopSync, and the final sync
            // pushes the change out.
            cookieSyncMngr.startSync()
            val cookieManager = android.webkit.CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }
}
