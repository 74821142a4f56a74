package com.oblera.publishing.article.component.video.pip

import android.app.PictureInPictureParams

import io.reactivex.Observable

/** The activity's side of picture-in-picture: what it reports, and the requests to enter it. */
interface PipActivityHelper {
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean)
    fun onUserLeaveHint()
    fun enterPipCommands(): Observable<PictureInPictureParams>
}
