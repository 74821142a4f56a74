/*
 * Shows one podcast episode in a player card inside a list item and keeps the card's controls in
 * step with playback and ads. Each bind detaches the listeners it added for the previous session,
 * fetches a Session from the PlayerManager and fills in the titles and artwork. It then starts two
 * collectors in the lifecycle's coroutine scope: one swaps between the normal and ad control
 * layouts, and one attaches the session to the stream player and starts playback if asked. Player
 * listeners report play/pause with a referrer, store the position on the item and may show a
 * one-time notifications snackbar.
 */
package com.oblera.publishing.article.component.podcast

import android.os.Build
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.card.MaterialCardView
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.PodcastPlayPauseClickListener
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.article.view.SnackbarHelper
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.configuration.CommonApiConfig
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.context

import io.oblera.svp.player.exo.ExoStreamPlayer
import io.oblera.svp.player.exo.FullscreenHandler
import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.exo.manager.Session

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PodcastEpisodePlayerViewHolder(
    itemView: View,
    private val typography: Typography,
    private val lifecycle: Lifecycle,
    private val commonApiConfig: CommonApiConfig,
    private val podcastPlayPauseClickListener: PodcastPlayPauseClickListener? = null,
    private val playerManager: PlayerManager,
    private val podcastImageProvider: PodcastImageProvider,
    private val isInCarousel: Boolean = false
) :
    ComponentViewHolder<PodcastEpisodeComponentState>(itemView), LifecycleObserver {

    /**
     * Kept so the next bind and onDestroy can remove it from the player; otherwise every rebind
     * would leave another listener on the shared player.
     */
    private var playerEventListener: Player.EventListener? = null
    /**
     * Assigned only in bind, so anything reading it before the first bind must check
     * isInitialized.
     */
    lateinit var session: Session
    /**
     * Never reset in bind, so the snackbar appears at most once for the life of this view holder,
     * whatever items it shows.
     */
    private var disabledNotificationsSnackbarShown = false
    /**
     * Starts as an empty Job so the first bind can call cancel without a null check; each bind
     * cancels it and replaces it.
     */
    private var attachSessionJob: Job = Job()
    private var adEventJob: Job = Job()
    private var snackbarEventListener: Player.EventListener? = null

    private var item: PodcastEpisodeComponentState? = null

    private val currentTime: TextView = itemView.findViewById(R.id.exo_position)

    private val totalTime: TextView = itemView.findViewById(R.id.exo_duration)

    /**
     * Play and pause buttons inside the ad overlay, hidden on bind and shown again by ad events
     * and player state changes.
     */
    private val playerAdViewPlay: View = itemView.findViewById(R.id.exo_play2)

    private val playerAdViewPause: View = itemView.findViewById(R.id.exo_pause2)

    /**
     * Looked up under playerOverlayView because the ad overlay holds views with the same ids, and
     * a plain lookup could return either copy.
     */
    private val title = itemView.findViewById<View>(R.id.playerOverlayView).findViewById<TextView>(R.id.podcastTitle)
    private val episode = itemView.findViewById<View>(R.id.playerOverlayView).findViewById<TextView>(R.id.podcastEpisode)
    private val podcastImage = itemView.findViewById<View>(R.id.playerOverlayView).findViewById<ImageView>(R.id.podcastImage)
    private val playerAdView = itemView.findViewById<FrameLayout>(R.id.exo_ad_overlay)
    private val playerAdViewTitle = playerAdView.findViewById<TextView>(R.id.podcastTitle)
    private val playerAdViewEpisode = playerAdView.findViewById<TextView>(R.id.podcastEpisode)
    private val playerAdViewImage = playerAdView.findViewById<ImageView>(R.id.podcastImage)

    /**
     * Read once when the holder is created, so a settings change made later is not seen by this
     * holder.
     */
    private val notificationsDisabled =
        !NotificationManagerCompat.from(context).areNotificationsEnabled()

    var exoStreamPlayer: ExoStreamPlayer = ExoStreamPlayer(
        lifecycle,
        playerView = itemView.findViewById(R.id.playerView),
        fullscreenHandler = FullscreenHandler.None
    )

    override fun bind(item: PodcastEpisodeComponentState) {
        // On the first bind there is no earlier session yet, so there are no listeners to remove.
        if (this::session.isInitialized) {
            playerEventListener?.let { session.player.value.removeListener(it) }
            snackbarEventListener?.let { session.player.value.removeListener(it) }
        }
        this.item = item

        applyTextStyle()
        // The callback paints both the normal and the ad overlay with the same dominant colour and
        // bitmap, so the card looks the same during an ad.
        item.getImageAsset(
            podcastImageProvider
        ) { imageAsset ->
            itemView.findViewById<View>(R.id.playerOverlayView).setBackgroundColor(imageAsset.dominantBackgroundColor)
            podcastImage.setImageBitmap(imageAsset.image)
            playerAdView.setBackgroundColor(imageAsset.dominantBackgroundColor)
            playerAdViewImage.setImageBitmap(imageAsset.image)
        }

        // Blocks the thread that calls bind until the PlayerManager returns a session for this
        // podcast.
        runBlocking {
            session = playerManager.get(item.podcast, item.returnIntent)
        }

        title.text = session.video.category.title
        episode.text = session.video.title

        // The ad overlay repeats the podcast and episode titles so they stay visible while the
        // normal controls are hidden.
        playerAdViewTitle.text = session.video.category.title
        playerAdViewEpisode.text = session.video.title

        setupPlayerView()
        // Resets to the normal layout because a recycled view may still be in the ad layout from
        // an earlier item.
        itemView.findViewById<ConstraintLayout>(R.id.playerControlView).visibility = VISIBLE
        itemView.findViewById<ConstraintLayout>(R.id.adsControlView).visibility = GONE
        playerAdViewPlay.visibility = GONE
        playerAdViewPause.visibility = GONE

        // Cancels the collector for the previous session so its ad events cannot change this
        // item's views.
        adEventJob.cancel()
        adEventJob = session.adEvent
            .onEach { adEvent ->
                when (adEvent.type) {
                    // While an ad runs, the ad controls replace the normal ones and the pause
                    // button shows, since the ad is playing.
                    com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.STARTED -> {
                        itemView.findViewById<PlayerView>(R.id.playerView).showController()
                        itemView.findViewById<ConstraintLayout>(R.id.playerControlView).visibility = GONE
                        itemView.findViewById<ConstraintLayout>(R.id.adsControlView).visibility = VISIBLE
                        playerAdViewPlay.visibility = GONE
                        playerAdViewPause.visibility = VISIBLE
                    }
                    // Restores the normal layout and hides both ad buttons; event types other than
                    // these two are ignored.
                    com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.COMPLETED -> {
                        itemView.findViewById<ConstraintLayout>(R.id.playerControlView).visibility = VISIBLE
                        itemView.findViewById<ConstraintLayout>(R.id.adsControlView).visibility = GONE
                        playerAdViewPlay.visibility = GONE
                        playerAdViewPause.visibility = GONE
                    }
                    else -> Unit
                }
            }
            .launchIn(lifecycle.coroutineScope)

        // Only non-null sessions are handled, and playWhenReady is cleared after start, so binding
        // the same item again does not restart playback.
        attachSessionJob.cancel()
        attachSessionJob = lifecycle.coroutineScope.launch {
            exoStreamPlayer.attachSession(session)
                .filterNotNull()
                .collect { currentSession ->
                    if (item.playWhenReady) {
                        currentSession.start()
                        item.playWhenReady = false
                    }
                }
        }

        // Plays started from an article are credited to that article; otherwise they are credited
        // to the podcasts section.
        val referrer = if(item.articleId != null) {
            Referrer.Article(item.articleUrl.orEmpty(), item.articleId)
        } else {
            Referrer.Podcasts()
        }

        // Captured so the listener keeps reading the session from this bind even after a later
        // bind reassigns session.
        val boundSession = session
        playerEventListener = object : Player.EventListener {
            // In this callback ExoPlayer passes its playWhenReady flag first, so isPlaying here
            // means playback is wanted, which is not always the same as audio actually playing.
            override fun onPlayerStateChanged(isPlaying: Boolean, playbackState: Int) {
                // Divides the first progress value by 1000 before storing it, so 90500 becomes
                // 90.5.
                item.position = boundSession.progress.value.first.toDouble().div(1000)

                podcastPlayPauseClickListener?.onClick(isPlaying, referrer)

                playerAdViewPlay.visibility = if (isPlaying) GONE else VISIBLE
                playerAdViewPause.visibility = if (isPlaying) VISIBLE else GONE

                // Shows the normal controller only when no ad is playing, so it does not cover the
                // ad layout.
                if (!boundSession.player.value.isPlayingAd && isPlaying) {
                    itemView.findViewById<PlayerView>(R.id.playerView).showController()
                }
            }
        }

        session.player.value.addListener(playerEventListener!!)

        // The ad overlay buttons drive the player directly through playWhenReady, and its state
        // change then swaps the button shown.
        playerAdViewPlay.setOnClickListener {
            session.player.value.playWhenReady = true
        }

        playerAdViewPause.setOnClickListener {
            session.player.value.playWhenReady = false
        }

        if (notificationsDisabled) {
            snackbarEventListener = object : Player.EventListener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // Shows only on API 26 (O) and above and only the first time playback starts,
                    // and the flag stops it from repeating.
                    if (isPlaying && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !disabledNotificationsSnackbarShown) {
                        SnackbarHelper.showDisabledNotificationsSnackbar(
                            context,
                            itemView.parent as View
                        )
                        disabledNotificationsSnackbarShown = true
                    }
                }
            }
            session.player.value.addListener(snackbarEventListener!!)
        }
        // Done on every bind so an ImageView preview in the player overlay never covers the card's
        // own artwork.
        removeImagePreviewView()
        // Carousel cards get a scaled width.
        if (isInCarousel) {
            val podcastCard = itemView.findViewById<MaterialCardView>(R.id.podcastCard)
            podcastCard.applyWidthFactor()
        }
    }


    /**
     * Brings the controls back each time the item enters the window again; with a timeout of zero
     * they then stay visible.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        itemView.findViewById<PlayerView>(R.id.playerView).showController()
    }

    /**
     * Removes only the first ImageView child and leaves the overlay alone if it is missing or
     * holds no ImageView.
     */
    private fun removeImagePreviewView() {
        val preview =
            itemView.findViewById<PlayerView>(R.id.playerView).overlayFrameLayout?.children?.firstOrNull { view ->
                view is ImageView
            }

        if (preview != null) {
            itemView.findViewById<PlayerView>(R.id.playerView).overlayFrameLayout?.removeView(
                preview
            )
        }
    }

    /**
     * A timeout of 0 keeps the controller from hiding by itself. With hide-on-touch and
     * hide-during-ads off, the controls stay on screen. Seek steps are 30 s forward and 15 s back.
     */
    private fun setupPlayerView() {
        itemView.findViewById<PlayerView>(R.id.playerView).setControllerShowTimeoutMs(0)
        itemView.findViewById<PlayerView>(R.id.playerView).setControllerHideOnTouch(false)
        itemView.findViewById<PlayerView>(R.id.playerView).setControllerAutoShow(false)
        itemView.findViewById<PlayerView>(R.id.playerView).setControllerHideDuringAds(false)
        itemView.findViewById<PlayerView>(R.id.playerView).setFastForwardIncrementMs(30 * 1000)
        itemView.findViewById<PlayerView>(R.id.playerView).setRewindIncrementMs(15 * 1000)
        itemView.findViewById<PlayerView>(R.id.playerView).showController()
    }

    /**
     * Both time labels share one style, so the elapsed time and the duration look the same.
     */
    private fun applyTextStyle() {
        typography.applyTextStyle(title, TextStyleName.PODCAST_EPISODE_PODCAST_TITLE)
        typography.applyTextStyle(episode, TextStyleName.PODCAST_EPISODE_TITLE)
        typography.applyTextStyle(currentTime, TextStyleName.PODCAST_EPISODE_TIME)
        typography.applyTextStyle(totalTime, TextStyleName.PODCAST_EPISODE_TIME)
    }

    /**
     * Removes only the player listener, looking up the player through the item's session. The
     * collectors stop with the lifecycle's scope, which is cancelled on destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        playerEventListener?.let {
            item?.session?.player?.value?.removeListener(it)
        }
    }
}
