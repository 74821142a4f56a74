/*
 * Binds one podcast episode card. It loads artwork and a player session, then fills in the title,
 * episode name, duration, listening progress and button labels, and puts a lock icon on gated
 * variants. Tapping listen changes the shared item state to player mode and asks the adapter
 * through itemChangedCallback to rebind this position. It also tracks a click when an experiment
 * and article id are present. bind must run before onViewAttachedToWindow, which reads the
 * lateinit item, session and offerButtonText, and tracks a view event once per item.
 */
package com.oblera.publishing.article.component.podcast

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.oblera.publishing.adapter.ChangeableViewHolder
import com.oblera.publishing.adapter.NotifyItemChangedListener
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.events.PodcastEpisodeEvent
import com.oblera.publishing.hermes.core.podcast.experiments.model.VariantType
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.ui.common.extensions.context

import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.exo.manager.Session

import kotlinx.coroutines.runBlocking

/**
 * When isInCarousel is true, bind also calls applyWidthFactor on the card so it fits the
 * carousel's width.
 */
class PodcastEpisodeDefaultViewHolder(
    itemView: View,
    private val typography: Typography,
    private val playerManager: PlayerManager,
    private val podcastImageProvider: PodcastImageProvider,
    private val isInCarousel: Boolean = false
) : ComponentViewHolder<PodcastEpisodeComponentState>(itemView), ChangeableViewHolder {
    override var itemChangedCallback: NotifyItemChangedListener? = null
    /**
     * The item is kept so the attach callback and click listener can read and change its state;
     * reading it before bind throws because it is lateinit.
     */
    private lateinit var item: PodcastEpisodeComponentState
    private lateinit var session: Session
    private lateinit var offerButtonText: String

    override fun bind(item: PodcastEpisodeComponentState) {
        this.item = item
        applyTextStyle()
        // The same image asset gives both the bitmap and the card's background color, so the two
        // match.
        item.getImageAsset(podcastImageProvider) { imageAsset ->
            containerView.findViewById<ImageView>(R.id.podcastImage)
                .setImageBitmap(imageAsset.image)
            containerView.findViewById<MaterialCardView>(R.id.podcastCard)
                .setCardBackgroundColor(imageAsset.dominantBackgroundColor)
        }
        // runBlocking blocks the binding thread until the session returns; the title, episode,
        // progress maximum and both tracking events all read from it.
        runBlocking {
            session = playerManager.get(item.podcast, item.returnIntent)
        }
        containerView.findViewById<TextView>(R.id.podcastTitle).text =
            session.video.category.title
        containerView.findViewById<TextView>(R.id.podcastEpisode).text = session.video.title
        containerView.findViewById<TextView>(R.id.podcastTime).text = item.durationText

        // A positive position means listening has started. For example, 90 seconds gives progress
        // 90000 against a duration such as 1800000 ms, and the button reads continue. Zero or a
        // negative position hides the bar.
        if (item.position > 0) {
            containerView.findViewById<LinearProgressIndicator>(R.id.progress).visibility =
                View.VISIBLE
            containerView.findViewById<LinearProgressIndicator>(R.id.progress).max =
                session.video.duration.toInt()
            containerView.findViewById<LinearProgressIndicator>(R.id.progress).progress =
                (item.position * 1000).toInt() // item.position is in seconds, while duration is in milliseconds
            containerView.findViewById<MaterialButton>(R.id.buttonListen).text =
                context
                    .getString(R.string.podcast_button_listen_continue)
        } else {
            containerView.findViewById<LinearProgressIndicator>(R.id.progress).visibility =
                View.GONE
            containerView.findViewById<MaterialButton>(R.id.buttonListen).text =
                context.getString(R.string.podcast_button_listen)
        }

        // The listener changes the item rather than the views, so the adapter's rebind of
        // adapterPosition decides what is shown next.
        containerView.findViewById<MaterialButton>(R.id.buttonListen).setOnClickListener {
            item.playWhenReady = true
            item.type = PodcastEpisodeType.PLAYER
            itemChangedCallback?.notifyViewHolderChanged(adapterPosition)

            if (item.experiment != null && item.articleId != null) {
                Tracker.track(
                    PodcastEpisodeEvent.Click(
                        experiment = item.experiment,
                        variant = item.variant,
                        articleId = item.articleId,
                        assetId = session.video.id.toString(),
                        buttonName = context
                            .getString(R.string.podcast_button_listen)
                    )
                )
            }
        }
        // A variant's own offerButton text wins. Otherwise Subscription gives the subscribe label,
        // and any other type or a null variant gives the login label. The text is used only by the
        // view event.
        offerButtonText = item.variant?.offerButton ?: when (item.variant?.type) {
            VariantType.Subscription -> context
                .getString(R.string.podcast_button_subscribe_to_listen)

            else -> context
                .getString(R.string.podcast_button_login_to_listen)
        }
        // Subscription and Login get a lock at the start of the duration text. Other cases clear
        // it explicitly so a reused holder does not keep a stale icon.
        when (item.variant?.type) {
            VariantType.Subscription, VariantType.Login -> {
                containerView.findViewById<TextView>(R.id.podcastTime)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_medium_lock
                        ), null, null, null
                    )
            }

            else -> {
                containerView.findViewById<TextView>(R.id.podcastTime)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
        if (isInCarousel) {
            containerView.findViewById<MaterialCardView>(R.id.podcastCard).applyWidthFactor()
        }
    }

    /**
     * impressionTracked lives on the item, so reattaching the view after scrolling does not send
     * the view event again.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        val experiment = item.experiment
        val variant = item.variant
        if (experiment != null && !item.impressionTracked && item.articleId != null) {
            Tracker.track(
                PodcastEpisodeEvent.View(
                    experiment = experiment,
                    variant = variant,
                    articleId = item.articleId!!,
                    assetId = session.video.id.toString(),
                    buttonName = offerButtonText
                )
            )
            item.impressionTracked = true
        }
    }

    /**
     * Each of the three text views is styled with its own named style from typography.
     */
    private fun applyTextStyle() {
        typography.applyTextStyle(
            containerView.findViewById(R.id.podcastTitle),
            TextStyleName.PODCAST_EPISODE_PODCAST_TITLE
        )
        typography.applyTextStyle(
            containerView.findViewById(R.id.podcastEpisode),
            TextStyleName.PODCAST_EPISODE_TITLE
        )
        typography.applyTextStyle(
            containerView.findViewById(R.id.podcastTime),
            TextStyleName.PODCAST_EPISODE_TIME
        )
    }
}
