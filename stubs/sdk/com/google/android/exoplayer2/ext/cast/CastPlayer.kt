// Stand-in for ExoPlayer 2's Cast extension (exoplayer extension-cast), which no registry here serves.
// Only what the app calls: it follows the Cast framework's sessions and tells its listener when one
// is available. No Cast device is rebuilt, so on this machine no session ever starts.
package com.google.android.exoplayer2.ext.cast

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

class CastPlayer(castContext: CastContext) {

    private var listener: SessionAvailabilityListener? = null
    private var available: Boolean = castContext.sessionManager.currentCastSession != null

    init {
        castContext.sessionManager.addSessionManagerListener(
            object : SessionManagerListener<CastSession> {
                override fun onSessionStarted(session: CastSession, sessionId: String) = changed(true)
                override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = changed(true)
                override fun onSessionEnded(session: CastSession, error: Int) = changed(false)
                override fun onSessionSuspended(session: CastSession, reason: Int) = changed(false)
                override fun onSessionStarting(session: CastSession) = Unit
                override fun onSessionStartFailed(session: CastSession, error: Int) = Unit
                override fun onSessionEnding(session: CastSession) = Unit
                override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
                override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
            },
            CastSession::class.java,
        )
    }

    fun isCastSessionAvailable(): Boolean = available

    fun setSessionAvailabilityListener(listener: SessionAvailabilityListener?) {
        this.listener = listener
    }

    private fun changed(isAvailable: Boolean) {
        available = isAvailable
        if (isAvailable) listener?.onCastSessionAvailable() else listener?.onCastSessionUnavailable()
    }
}
