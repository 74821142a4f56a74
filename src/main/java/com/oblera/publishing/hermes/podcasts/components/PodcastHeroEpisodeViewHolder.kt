/*
 * Binds a hero podcast episode card in a list. It gets a player session for the episode, fills in
 * the artwork, titles, duration and description, and sets up an embedded player whose controls
 * stay on screen. bind must run first, because it stores the item, creates the binding and gets
 * the session that the UI code and the attach-time tracking read. The session is fetched
 * synchronously and then attached to a lazily created stream player on the lifecycle scope. Any
 * attach job left from an earlier bind is cancelled first.
 */
package com.oblera.publishing.hermes.podcasts.components

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.oblera.publishing.adapter.ChangeableViewHolder
import com.oblera.publishing.adapter.NotifyItemChangedListener
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.podcast.PodcastEpisodeComponentState
import com.oblera.publishing.article.component.podcast.PodcastEpisodeType
import com.oblera.publishing.article.component.podcast.PodcastImageProvider
import com.oblera.publishing.article.component.podcast.getImageAsset
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.core.events.PodcastEpisodeEvent
import com.oblera.publishing.hermes.core.podcast.experiments.model.VariantType
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.databinding.ComponentPodcastEpisodeHeroBinding
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.findFirstChild
import com.oblera.publishing.hermes.ui.common.extensions.getContext
import com.oblera.publishing.setVisible
import io.oblera.svp.player.exo.ExoStreamPlayer
import io.oblera.svp.player.exo.FullscreenHandler
import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.exo.manager.Session
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Used as a reusable list item, so bind may run many times on one instance with different items.
 */
class PodcastHeroEpisodeViewHolder(
    itemView: View,
    private val typography: Typography,
    private val playerManager: PlayerManager,
    private val podcastImageProvider: PodcastImageProvider,
    private val lifecycle: Lifecycle,
    private val loginClickListener: LoginClickListener
) : ComponentViewHolder<PodcastEpisodeComponentState>(itemView), ChangeableViewHolder {

    private lateinit var binding: ComponentPodcastEpisodeHeroBinding
    private lateinit var item: PodcastEpisodeComponentState

    private lateinit var session: Session

    /**
     * First accessed in setupSession, after bind has set binding. Because each bind rebinds the
     * same itemView, the player view it wraps stays the same across rebinds.
     */
    private val exoStreamPlayer by lazy {
        ExoStreamPlayer(lifecycle, binding.playerView, FullscreenHandler.None)
    }

    /**
     * Starts as an empty Job so the first cancel in setupSession has something to cancel without a
     * null check.
     */
    private var attachSessionJob: Job = Job()

    override var itemChangedCallback: NotifyItemChangedListener? = null

    /**
     * The order matters: applyTextStyle needs binding, and setupUI reads session.video, so
     * setupSession must finish before setupUI.
     */
    override fun bind(item: PodcastEpisodeComponentState) {
        this.item = item
        binding = ComponentPodcastEpisodeHeroBinding.bind(itemView)
        applyTextStyle()
        setupSession()
        setupUI()
    }

    private fun setupUI() {
        // Artwork arrives through a callback, so the image and card colour may be set after the
        // text fields below.
        getImageAsset(item, podcastImageProvider) { imageAsset ->
            binding.podcastImage.setImageBitmap(imageAsset.image)
            binding.podcastCard.setCardBackgroundColor(imageAsset.dominantBackgroundColor)
        }
        binding.podcastTitle.text = session.video.category.title
        binding.podcastEpisode.text = session.video.title
        binding.podcastTime.text = item.durationText
        // The lock icon goes at the start of the duration text, and a null drawable clears any
        // icon left from a previous bind.
        binding.podcastTime.setCompoundDrawablesWithIntrinsicBounds(
            getLockIcon(item.variant?.type),
            null,
            null,
            null
        )
        binding.description.text = item.description
        binding.description.setVisible(item.description != null)
        setupPromoButton()
        setupPlayerView()
    }

    /**
     * Login and Subscription both map to the same lock icon. A null variant or any other type
     * gives no icon.
     */
    private fun getLockIcon(variantType: VariantType?) = when (variantType) {
        VariantType.Login -> ContextCompat.getDrawable(getContext(), R.drawable.ic_medium_lock)
        VariantType.Subscription -> ContextCompat.getDrawable(getContext(), R.drawable.ic_medium_lock)
        else -> null
    }

    private fun setupPromoButton() {
        binding.promoButton.apply {
            if (item.type == PodcastEpisodeType.HERO_PROMO) {
                setVisible(true)
                // An explicit offer label wins. Otherwise Subscription gets the subscribe text,
                // and every other case, including a null variant, gets the login text.
                text =
                    item.variant?.offerButton
                        ?: if (item.variant?.type == VariantType.Subscription) {
                            context.getString(
                                R.string.podcast_button_subscribe_to_listen
                            )
                        } else {
                            context.getString(
                                R.string.podcast_button_login_to_listen
                            )
                        }
                setOnClickListener {
                    loginClickListener.onClick(Referrer.Podcasts())
                }
            } else {
                setVisible(false)
            }
        }
    }

    private fun setupPlayerView() {
        val playerView: PlayerView = binding.playerView
        // Removes only the first ImageView found in the overlay, if there is one.
        playerView.overlayFrameLayout?.apply {
            val thumbImageView = findFirstChild(ImageView::class.java)
            thumbImageView?.let { removeView(it) }
        }
        val aspectRatioFrameLayout: AspectRatioFrameLayout? =
            playerView.findFirstChild(AspectRatioFrameLayout::class.java)
        // Hiding the aspect-ratio frame hides the video surface, so only the controller shows over
        // the card.
        aspectRatioFrameLayout?.setVisible(false)
        playerView.apply {
            // A timeout of 0 keeps the controller from hiding on its own. Together with the next
            // three settings, it stays visible until hidden in code.
            controllerShowTimeoutMs = 0
            controllerHideOnTouch = false
            controllerAutoShow = false
            setControllerHideDuringAds(false)
            showController()
            setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.transparent
                )
            )
        }
    }

    private fun setupSession() {
        // runBlocking holds the calling thread until playerManager.get returns, so session is set
        // before setupUI reads it.
        session = runBlocking {
            playerManager.get(item.podcast, item.returnIntent)
        }
        // Cancelling the previous attach keeps a recycled holder from attaching an older episode's
        // session after the current one.
        attachSessionJob.cancel()
        attachSessionJob = lifecycle.coroutineScope.launch {
            exoStreamPlayer.attachSession(session)
        }
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        val experiment = item.experiment
        val variant = item.variant
        // Tracks only when an experiment and an article id are both present and this item has not
        // been counted yet. The promo button text is sent as the label shown.
        if (experiment != null && !item.impressionTracked && item.articleId != null) {
            Tracker.track(
                PodcastEpisodeEvent.View(
                    experiment,
                    variant,
                    item.articleId!!,
                    session.video.id.toString(),
                    binding.promoButton.text.toString()
                )
            )
            // The flag lives on the item, so re-attaching the same item does not send a second
            // view event.
            item.impressionTracked = true
        }
    }

    /**
     * Runs before setupUI writes the texts, so styles are in place once content appears.
     */
    private fun applyTextStyle() {
        typography.applyTextStyle(binding.podcastTitle, TextStyleName.PODCAST_EPISODE_PODCAST_TITLE)
        typography.applyTextStyle(binding.podcastEpisode, TextStyleName.PODCAST_EPISODE_TITLE)
        typography.applyTextStyle(binding.podcastTime, TextStyleName.PODCAST_EPISODE_TIME)
        typography.applyTextStyle(binding.description, TextStyleName.PODCAST_HERO_DESCRIPTION)
    }
}
