/*
 * Moves a player view out of its place in the activity layout into a full-screen dialog, and back
 * again. openFullscreen records the view's parent, child index and layout params, detaches the
 * view and shows it in the dialog. closeFullscreen uses those records to put the view back. It
 * needs a prior openFullscreen, because otherwise the lateinit fields are still unset and reading
 * them throws.
 */
package io.oblera.svp.player.exo

import android.R
import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

class DialogFullscreenHandler(
    private val activity: Activity,
    private val playerView: View
) : FullscreenHandler {
    private lateinit var rootContainer: ViewGroup
    private lateinit var rootLayoutParams: ViewGroup.LayoutParams
    private var rootIndex = 0
    private var fullscreenDialog: Dialog = object : Dialog(activity, R.style.Theme_Black_NoTitleBar_Fullscreen) {
        override fun onBackPressed() {
            // Restores the view to the layout before the dialog handles the back press.
            if (isFullscreen) closeFullscreen()
            super.onBackPressed()
        }
    }

    override var isFullscreen = false

    override fun openFullscreen(forceLandscape: Boolean) {
        isFullscreen = true
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (forceLandscape) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        (playerView.parent as ViewGroup).apply {
            // The index and the original params are kept so the view returns to the same slot with
            // the same size.
            rootIndex = indexOfChild(playerView)
            rootLayoutParams = playerView.layoutParams
            removeView(playerView)
            rootContainer = this
        }

        fullscreenDialog.apply {
            addContentView(
                playerView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            show()
        }
    }

    override fun closeFullscreen() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        playerView.apply {
            (parent as ViewGroup).removeView(this)
            rootContainer.addView(this, rootIndex, rootLayoutParams)
        }
        isFullscreen = false
        fullscreenDialog.dismiss()
    }
}
