/*
 * Binds a video component to a stream player and keeps picture-in-picture in step with the
 * lifecycle passed in. A bind sets the bottom margin, then attaches the item's session from the
 * player manager on the activity's coroutine scope. On start the holder subscribes to PiP changes
 * and hands the player view and the session's player to the controller. On stop it unsubscribes
 * and notifies the controller.
 */
package com.oblera.publishing.article.component.video

import android.os.Build
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.video.pip.PipController
import com.oblera.publishing.article.view.SnackbarHelper
import com.oblera.publishing.hermes.ui.common.extensions.context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.oblera.svp.player.exo.DialogFullscreenHandler
import io.oblera.svp.player.exo.ExoStreamPlayer
import io.oblera.svp.player.exo.manager.Session

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class VideoViewHolder(
    itemView: View,
    lifecycle: Lifecycle,
    private val pipController: PipController
) : ComponentViewHolder<VideoComponentState>(itemView), LifecycleObserver {

    internal val aspectContainer = itemView as AspectRatioFrameLayout
    private val rootLayout = itemView.findViewById<ViewGroup>(R.id.videoRootLayout)
    private val playerView = itemView.findViewById<PlayerView>(R.id.playerView)

    /**
     * This is read once at construction, so a later change to the notification settings is not
     * seen by this holder.
     */
    private val notificationsDisabled =
        !NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * getActivity() throws IllegalStateException during construction if the view's context is not
     * a ComponentActivity.
     */
    private var fullScreenEventHandler = DialogFullscreenHandler(getActivity(), playerView)

    private var exoStreamPlayer = ExoStreamPlayer(lifecycle, playerView, fullScreenEventHandler)

    /**
     * This stays null until the first bind, and PiP entry is skipped while it is null.
     */
    private var item: VideoComponentState? = null
    private var pipDisposable: Disposable? = null
    private var disabledNotificationsSnackbarShown = false

    private var attachSessionJob: Job = Job()

    private var eventListener = object : Player.EventListener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                notificationsDisabled &&
                !disabledNotificationsSnackbarShown &&
                itemView.parent is View
            ) {
                SnackbarHelper.showDisabledNotificationsSnackbar(context, itemView.parent as View)
                disabledNotificationsSnackbarShown = true
            }
        }
    }

    init {
        // If that lifecycle is already started, onStart runs right away during construction,
        // before any item is bound.
        lifecycle.addObserver(this)
    }

    override fun bind(item: VideoComponentState) {
        this.item = item

        val bottomMargin = if (item.ignoreBottomMargin) {
            0
        } else {
            // getDimension returns pixels as a float, and toInt() truncates the value.
            itemView.resources.getDimension(R.dimen.grid_16).toInt()
        }

        val params = rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Only the bottom margin changes; the other margins keep their layout values.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)

        // The previous bind's attach job is cancelled first, so it does not keep running alongside
        // the new item's attach.
        attachSessionJob.cancel()

        // The activity's lifecycle scope cancels this job when the activity is destroyed.
        attachSessionJob = getActivity().lifecycle.coroutineScope.launch {
            exoStreamPlayer.attachSession(session(item))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // A subscription left over from an earlier start is disposed, so only one subscription
        // stays active.
        pipDisposable?.dispose()
        // Repeated values are dropped, so false, false, true calls onExitPip once and then
        // onEnterPip once.
        pipDisposable = pipController.onIsInPipChange()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isInPip ->
                if (isInPip) {
                    // This looks up the same session that bind attached. With no bound item or no
                    // player value, entering PiP is skipped.
                    val sourceProvider = item?.let(::session)?.player?.value

                    if (sourceProvider != null) {
                        pipController.onEnterPip(playerView, sourceProvider, fullScreenEventHandler)
                    }
                } else {
                    pipController.onExitPip(playerView, fullScreenEventHandler)
                }
            }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        pipDisposable?.dispose()
        // The controller gets the fullscreen handler on every stop, whether or not PiP was
        // entered.
        pipController.onStop(fullScreenEventHandler)
    }

    /** The player manager's session of the item's video, the same one for the same video. */
    private fun session(item: VideoComponentState): Session =
        pipController.playerManager[item.toVideo(), item.returnIntent]

    /**
     * The item view's context must itself be a ComponentActivity; a wrapping context makes this
     * throw.
     */
    private fun getActivity(): ComponentActivity =
        (itemView.context as? ComponentActivity)
            ?: throw IllegalStateException("Unable to get Activiy")
}
