/*
 * Binds a large podcast episode promo card whose text, lock icon and listen button all depend on
 * the item's experiment variant. bind styles the text, hands an image callback to the item, and
 * fetches a player Session that supplies the title, episode name and duration. The listen button
 * calls the login listener when the user is logged out and records a click event.
 * onViewAttachedToWindow records at most one impression per item. Both the click and the
 * impression read the item, session and button text that bind stores, so bind must run before
 * either.
 */
package com.oblera.publishing.article.component.podcast

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.events.PodcastEpisodeEvent
import com.oblera.publishing.hermes.core.podcast.experiments.model.VariantType
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.context
import io.oblera.svp.player.exo.manager.PlayerManager
import io.oblera.svp.player.exo.manager.Session
import kotlinx.coroutines.runBlocking

class PodcastEpisodePromoLargeViewHolder(
    itemView: View,
    private val typography: Typography,
    private val loginClickListener: LoginClickListener,
    private val playerManager: PlayerManager,
    private val podcastImageProvider: PodcastImageProvider,
    private val isInCarousel: Boolean = false
) : ComponentViewHolder<PodcastEpisodeComponentState>(itemView) {

    /**
     * These are set in bind and later read by the click listener and onViewAttachedToWindow;
     * reading them before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var item: PodcastEpisodeComponentState
    private lateinit var session: Session
    private lateinit var offerButtonText: String

    override fun bind(item: PodcastEpisodeComponentState) {
        this.item = item

        applyTextStyle()

        // The callback sets the bitmap and the card colour together, so the card background always
        // uses the dominant colour of the image being shown.
        item.getImageAsset(podcastImageProvider) {
            containerView.findViewById<ImageView>(R.id.podcastImage).setImageBitmap(it.image)
            containerView.findViewById<MaterialCardView>(R.id.podcastCard).setCardBackgroundColor(it.dominantBackgroundColor)
        }

        // runBlocking holds the calling thread until playerManager.get returns, so session is
        // filled before the text fields, the click listener and the impression code below read it.
        session = runBlocking { playerManager.get(item.podcast, item.returnIntent) }

        containerView.findViewById<TextView>(R.id.podcastTitle).text = session.video.category.title
        containerView.findViewById<TextView>(R.id.podcastEpisode).text = session.video.title
        containerView.findViewById<TextView>(R.id.podcastTime).text = formatPodcastDuration(session.video.duration)

        // The headline is shown only when the variant has an offerHeader. A null variant or header
        // sets it to GONE, so a recycled view never keeps the previous item's headline.
        item.variant?.offerHeader?.let {
            containerView.findViewById<TextView>(R.id.promoHeadline).text = it
            containerView.findViewById<TextView>(R.id.promoHeadline).visibility = View.VISIBLE
        } ?: run {
            containerView.findViewById<TextView>(R.id.promoHeadline).visibility = View.GONE
        }

        item.variant?.offerPreamble?.let {
            containerView.findViewById<TextView>(R.id.promoText).text = it
            containerView.findViewById<TextView>(R.id.promoText).visibility = View.VISIBLE
        } ?: run {
            containerView.findViewById<TextView>(R.id.promoText).visibility = View.GONE
        }

        // Login and Subscription both show the lock icon, but only Subscription gets the
        // subscriber label. Any other type, including a null variant, clears both so a recycled
        // view shows neither.
        when (item.variant?.type) {
            VariantType.Login -> {
                containerView.findViewById<TextView>(R.id.promoSubscriber).setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_medium_lock),
                    null, null, null
                )
                containerView.findViewById<TextView>(R.id.promoSubscriber).text = ""
            }
            VariantType.Subscription -> {
                containerView.findViewById<TextView>(R.id.promoSubscriber).setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_medium_lock),
                    null, null, null
                )
                containerView.findViewById<TextView>(R.id.promoSubscriber).setText(R.string.subscriber)
            }
            else -> {
                containerView.findViewById<TextView>(R.id.promoSubscriber).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                containerView.findViewById<TextView>(R.id.promoSubscriber).text = ""
            }
        }

        // The variant's own button text wins. Without it, Subscription uses the subscribe string
        // and anything else uses the login string. For example, a null variant gives a null type,
        // which is not Subscription, so the login text is used.
        offerButtonText = item.variant?.offerButton
            ?: if (item.variant?.type == VariantType.Subscription)
                context.getString(R.string.podcast_button_subscribe_to_listen)
            else context.getString(R.string.podcast_button_login_to_listen)

        val button = containerView.findViewById<MaterialButton>(R.id.buttonListen)

        // A click from an article carries the article id, with the URL falling back to an empty
        // string. Without an article id, the click is attributed to Podcasts.
        val referrer = if (item.articleId != null) Referrer.Article(item.articleUrl ?: "", item.articleId) else Referrer.Podcasts()

        button.text = offerButtonText
        // The button is disabled only for a logged-in user on a Subscription variant. A logged-in
        // user on any other variant keeps an enabled button.
        button.isEnabled = !(item.isLoggedIn && item.variant?.type == VariantType.Subscription)
        button.setOnClickListener {
            // The login call does not end the handler, so a logged-out click can still be tracked
            // when the item has both an experiment and an article id.
            if (!item.isLoggedIn) loginClickListener.onClick(referrer)
            if (item.experiment == null || item.articleId == null) return@setOnClickListener
            Tracker.track(PodcastEpisodeEvent.Click(
                item.experiment,
                item.variant,
                item.articleId,
                session.video.id.toString(),
                offerButtonText,
            ))
        }

        if (isInCarousel) {
            containerView.findViewById<MaterialCardView>(R.id.podcastCard).applyWidthFactor()
        }
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // An impression needs an experiment and an article id, and it is sent only once. The
        // impressionTracked flag is kept on the item state rather than on this holder, so binding
        // the item again does not repeat it.
        val exp = item.experiment ?: return
        val variant = item.variant
        if (item.impressionTracked) return
        if (item.articleId == null) return
        Tracker.track(PodcastEpisodeEvent.View(exp, variant, item.articleId!!, session.video.id.toString(), offerButtonText))
        item.impressionTracked = true
    }

    /**
     * This runs on every bind, so every styled TextView gets its typography style back even after
     * recycling.
     */
    private fun applyTextStyle() {
        typography.applyTextStyle(containerView.findViewById<TextView>(R.id.promoHeadline), TextStyleName.PODCAST_EPISODE_PROMO_HEADLINE_LARGE)
        typography.applyTextStyle(containerView.findViewById<TextView>(R.id.promoText), TextStyleName.PODCAST_EPISODE_PROMO_TEXT)
        typography.applyTextStyle(containerView.findViewById<TextView>(R.id.podcastTitle), TextStyleName.PODCAST_EPISODE_PODCAST_TITLE)
        typography.applyTextStyle(containerView.findViewById<TextView>(R.id.podcastEpisode), TextStyleName.PODCAST_EPISODE_TITLE)
        typography.applyTextStyle(containerView.findViewById<TextView>(R.id.podcastTime), TextStyleName.PODCAST_EPISODE_TIME)
    }
}
