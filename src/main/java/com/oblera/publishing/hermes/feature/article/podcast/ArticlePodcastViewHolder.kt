/*
 * Renders one podcast episode card inside an article and wires its buttons to playback, login and
 * follow actions. `bind` stores the state, then sets up the cast route button, text styles,
 * artwork and metadata, the player button and the follow button. Player clicks go to the login
 * listener or the media click listener, and the listen action goes through the battery
 * optimization manager. Follow clicks either open the followed item, follow directly, or build a
 * login dialog, depending on follow and auth state. When the view is attached, an article
 * impression is tracked at most once per state object, using a flag stored on that object.
 */
package com.oblera.publishing.hermes.feature.article.podcast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.button.MaterialButton
import com.oblera.follow.FollowClickListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.follow.FollowLoginDialogType
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.publishing.adapter.ChangeableViewHolder
import com.oblera.publishing.adapter.NotifyItemChangedListener
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.podcast.ArticlePodcastComponentState
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.batteryoptimization.BatteryOptimizationManager
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.feature.databinding.ComponentArticlePodcastBinding
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.FollowTrackingInfo
import com.oblera.publishing.hermes.tracking.model.PodcastEvent
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.extensions.context
import com.oblera.publishing.hermes.ui.common.extensions.getDominantBackgroundColor
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.image.ImageLoaderSource
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener
import kotlinx.coroutines.launch

class ArticlePodcastViewHolder(
    private val binding: ComponentArticlePodcastBinding,
    private val typography: Typography,
    private val followClickListener: FollowClickListener,
    private val followLoginDialogFactory: FollowLoginDialogFactory,
    private val loginClickListener: LoginClickListener,
    private val imageLoader: ImageLoader,
    private val mediaClickListener: MediaClickListener,
    private val batteryOptimizationManager: BatteryOptimizationManager,
) : ComponentViewHolder<ArticlePodcastComponentState>(binding.root), ChangeableViewHolder {
    /**
     * Set only in `bind`, so `bind` must run before `onViewAttachedToWindow` or any click. Click
     * lambdas read this field when tapped, so they act on the most recently bound state rather
     * than on a captured copy.
     */
    private lateinit var item: ArticlePodcastComponentState

    override var itemChangedCallback: NotifyItemChangedListener? = null

    override fun bind(item: ArticlePodcastComponentState) {
        // Stored first because every setup step below reads the field instead of taking the state
        // as a parameter.
        this.item = item

        CastButtonFactory.setUpMediaRouteButton(context, binding.podcastCast)
        setupTextStyles()
        setupPodcastInfo()
        setupPlayerButton(item.canonicalUrl)
        setupFollow()
    }

    private fun setupPodcastInfo() {
        // The callback tints the card with the artwork's dominant color. When that color resolves
        // to null, the card keeps its current background.
        imageLoader.loadImage(
            binding.podcastImage,
            source = ImageLoaderSource(item.imageUrl),
        ) { imageData ->
            val drawable = imageData.getDominantBackgroundColor()
            drawable.get(itemView.context)?.let { colorRes ->
                binding.podcastCard.setCardBackgroundColor(colorRes)
            }
        }
        binding.podcastTitle.text = item.podcastTitle
        binding.podcastEpisode.text = item.title
        binding.podcastTime.text = item.durationText
        // Only the start drawable is set. A null from `getLockIcon` clears any lock left over from
        // a previous bind.
        binding.podcastTime.setCompoundDrawablesWithIntrinsicBounds(
            getLockIcon(item.blockedMediaState),
            null,
            null,
            null,
        )
    }

    private fun setupTextStyles() {
        typography.applyTextStyle(binding.podcastTitle, "PODCAST_EPISODE_PODCAST_TITLE")
        typography.applyTextStyle(binding.podcastEpisode, "PODCAST_EPISODE_TITLE")
        typography.applyTextStyle(binding.podcastTime, "PODCAST_EPISODE_TIME")
    }

    /**
     * Returns the lock drawable for LOGIN or PREMIUM. It returns null for every other state,
     * including a null state, so free episodes show no icon.
     */
    private fun getLockIcon(blockedMediaState: BlockedMediaState?) =
        if (blockedMediaState == BlockedMediaState.LOGIN || blockedMediaState == BlockedMediaState.PREMIUM) {
            ContextCompat.getDrawable(context, R.drawable.ic_medium_lock)
        } else {
            null
        }

    private fun setupPlayerButton(canonicalUrl: String?) {
        val playerButton = binding.playerButton
        // Reset on every bind because the PREMIUM branch can disable the button, and a reused
        // holder would otherwise stay disabled for an unlocked episode.
        playerButton.isEnabled = true

        // Blocked states are checked before `isPlaying`, so a gated episode shows the login or
        // subscribe prompt even if `isPlaying` is true. The last two branches together cover every
        // remaining case.
        when {
            item.blockedMediaState == BlockedMediaState.LOGIN -> {
                setupNeedsLoginPlayerButton(playerButton)
            }

            item.blockedMediaState == BlockedMediaState.PREMIUM -> {
                setupNeedsSubscriptionPlayerButton(playerButton)
            }

            item.isPlaying -> {
                setupPlayerPauseButton(playerButton, canonicalUrl)
            }

            !item.isPlaying -> {
                setupPlayerListenButton(playerButton, canonicalUrl)
            }
        }
    }

    private fun setupNeedsLoginPlayerButton(button: MaterialButton) {
        val offerButtonText = button.context.getString(R.string.podcast_button_login_to_listen)
        // Gated buttons show text only, which removes the play or pause icon a reused button may
        // still carry.
        button.icon = null
        button.text = offerButtonText
        button.setOnClickListener { onNeedsLoginPlayerButtonClick(item, offerButtonText) }
    }

    /**
     * Login is requested before tracking. The click is tracked only when `articleId` is non-null,
     * with the item id as a string for the module and the visible button text as the title.
     */
    private fun onNeedsLoginPlayerButtonClick(item: ArticlePodcastComponentState, offerButtonText: String) {
        loginClickListener.onClick()
        item.articleId?.let { articleId ->
            Tracker.track(
                PodcastEvent.UiElement.ArticleClick(
                    articleId = articleId,
                    moduleId = item.id.toString(),
                    title = offerButtonText,
                ),
            )
        }
    }

    private fun setupNeedsSubscriptionPlayerButton(button: MaterialButton) {
        val offerButtonText = button.context.getString(R.string.podcast_button_subscribe_to_listen)
        button.icon = null
        button.text = offerButtonText

        // A logged-in user blocked by PREMIUM gets a disabled button with no listener. A
        // logged-out user gets the same login handler as the LOGIN case, with the subscribe text
        // as the tracked title.
        if (item.userAuthStatus is UserAuthStatus.LoggedIn) {
            button.isEnabled = false
            button.setOnClickListener(null)
        } else {
            button.isEnabled = true
            button.setOnClickListener { onNeedsLoginPlayerButtonClick(item, offerButtonText) }
        }
    }

    private fun setupPlayerPauseButton(
        button: MaterialButton,
        canonicalUrl: String?,
    ) {
        button.icon = ResourcesCompat.getDrawable(button.resources, R.drawable.ic_medium_pause, null)
        button.text = button.resources.getString(R.string.podcast_button_pause)
        button.setOnClickListener {
            // The pause request runs in `coroutineScope`. The listen button instead passes its
            // request as a callback to the battery optimization manager.
            coroutineScope.launch {
                mediaClickListener.onPlayPauseClick(
                    item.id,
                    MediaRootContext.ArticlePodcast(canonicalUrl),
                )
            }
        }
    }

    private fun setupPlayerListenButton(
        button: MaterialButton,
        canonicalUrl: String?,
    ) {
        button.icon = ResourcesCompat.getDrawable(button.resources, R.drawable.ic_medium_headphones, null)
        button.text = button.resources.getString(R.string.podcast_button_listen)
        button.setOnClickListener {
            val context = button.context

            // Playback is requested only through this callback, with the same item id and
            // `ArticlePodcast` root context that the pause button uses.
            batteryOptimizationManager.openBatteryOptimizationDialogIfNecessary(context) {
                mediaClickListener.onPlayPauseClick(
                    item.id,
                    MediaRootContext.ArticlePodcast(canonicalUrl),
                )
            }
        }
    }

    private fun setupFollow() {
        // Computed once per bind. The click lambda later dereferences `uiFollowItem` with `!!`,
        // which relies on the field not having become null since this bind.
        val hasFollow = item.uiFollowItem != null

        binding.followText.setOnClickListener {
            if (hasFollow) {
                followClickListener.onFollowedItemClick(context, item.uiFollowItem!!)
            } else {
                onFollowButtonClicked()
            }
        }

        binding.followText.text = if (hasFollow) {
            context.getString(R.string.following_podcast)
        } else {
            context.getString(R.string.follow_podcast)
        }

        // A followed item whose importance level is not 0 shows the notifications icon, and a
        // level of 0 shows notifications-off. An item that is not followed shows the add icon. For
        // example, level 3 gives `ic_notifications` and level 0 gives `ic_notifications_off`.
        binding.followText.setIconResource(
            when {
                hasFollow && item.uiFollowItem?.notificationImportanceLevel != 0 -> R.drawable.ic_notifications
                hasFollow && item.uiFollowItem?.notificationImportanceLevel == 0 -> R.drawable.ic_notifications_off
                else -> R.drawable.ic_add
            },
        )
    }

    private fun onFollowButtonClicked() {
        // A logged-in user follows the category directly, passing its id, provider and title with
        // the Podcast context and the "stream-category" string. Any other auth status goes to the
        // login dialog factory instead.
        if (item.userAuthStatus is UserAuthStatus.LoggedIn) {
            followClickListener.onFollowClick(
                context,
                item.categoryId,
                item.provider,
                item.categoryTitle,
                UiFollowItem.Context.Podcast,
                "stream-category",
            )
        } else {
            followLoginDialogFactory.create(
                type = FollowLoginDialogType.PODCAST,
                followTrackingInfo = FollowTrackingInfo.createPodcastTrackingInfo(
                    id = item.categoryId,
                    title = item.categoryTitle,
                    provider = item.provider,
                    followNotifications = FollowNotifications.default().importance,
                ),
            )
        }
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        val articleId = item.articleId
        // Both conditions must hold, so a missing `articleId` skips tracking and leaves the flag
        // false. The flag lives on the state object, which stops the view event from repeating
        // when the view detaches and reattaches, for example after scrolling away and back.
        if (articleId != null && !item.impressionTracked) {
            Tracker.track(
                PodcastEvent.UiElement.ArticleView(
                    articleId = articleId,
                    moduleId = item.id.toString(),
                    title = item.title,
                ),
            )

            item.impressionTracked = true
        }
    }

    /**
     * Returns true unconditionally for the `ChangeableViewHolder` contract.
     */
    override fun shouldReuseUpdatedViewHolder(): Boolean = true
}
