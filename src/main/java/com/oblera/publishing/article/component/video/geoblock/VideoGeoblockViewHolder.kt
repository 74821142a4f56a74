/*
 * Draws the overlay on an article video that cannot be played where the user is. bind first hides
 * the title, description and button and clears the button's click handler. It then passes the
 * optional blocked state to showGeoblockRestrictedViews, which picks the text and visible views
 * for each case. Only the BANK_ID case shows a button: pressing it records a tracking event,
 * starts eID login and tells the article observer that verification has begun.
 */
package com.oblera.publishing.article.component.video.geoblock

import android.view.View
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.LoginClickListener
import com.oblera.publishing.hermes.core.playback.model.GeoblockBlockedState
import com.oblera.publishing.hermes.playback.databinding.GeoblockOverlayViewBinding
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.BankIdBlockedButtonClickEvent

class VideoGeoblockViewHolder(
    private val viewBinding: GeoblockOverlayViewBinding,
    private val loginClickListener: LoginClickListener,
    private val articleEidVerificationObserver: ArticleEidVerificationObserver,
) :
    ComponentViewHolder<VideoGeoblockComponentState>(viewBinding.root) {

    /**
     * Each bind starts from a blank overlay, so a reused holder never keeps text or a click
     * handler from an earlier item.
     */
    override fun bind(item: VideoGeoblockComponentState) {
        with(viewBinding) {
            // 16:9
            root.setAspectRatio(16f / 9f)
            geoblockContentView.videoGeoblockTitle.visibility = View.GONE
            geoblockContentView.videoGeoblockDescription.visibility = View.GONE
            geoblockContentView.videoGeoblockButton.visibility = View.GONE
            // Clearing the handler matters most after a BANK_ID item: without it, a geoblocked
            // item reusing this holder could still start a login.
            geoblockContentView.videoGeoblockButton.setOnClickListener(null)

            // A null blocked state leaves all three views hidden, so only the sized root is shown.
            item.geoblockBlockedState?.let {
                showGeoblockRestrictedViews(it, item.videoId)
            }
        }
    }

    /**
     * Each branch sets the visibility of all three views itself, so a case does not depend on the
     * reset in bind.
     */
    private fun showGeoblockRestrictedViews(geoblockBlockedState: GeoblockBlockedState, videoId: Long) {
        with(viewBinding) {
            when (geoblockBlockedState) {
                // EEA_LIMITED and GEOBLOCK both show only the title and differ only in its string.
                GeoblockBlockedState.EEA_LIMITED -> {
                    geoblockContentView.videoGeoblockDescription.visibility = View.GONE
                    geoblockContentView.videoGeoblockButton.visibility = View.GONE
                    geoblockContentView.videoGeoblockTitle.visibility = View.VISIBLE
                    geoblockContentView.videoGeoblockTitle.setText(R.string.video_geoblocked)
                }

                GeoblockBlockedState.GEOBLOCK -> {
                    geoblockContentView.videoGeoblockDescription.visibility = View.GONE
                    geoblockContentView.videoGeoblockButton.visibility = View.GONE
                    geoblockContentView.videoGeoblockTitle.visibility = View.VISIBLE
                    geoblockContentView.videoGeoblockTitle.setText(R.string.video_geoblocked_world_title)
                }

                // Only this case shows the description and the button, and only this case sets a
                // click handler.
                GeoblockBlockedState.BANK_ID -> {
                    geoblockContentView.videoGeoblockDescription.visibility = View.VISIBLE
                    geoblockContentView.videoGeoblockButton.visibility = View.VISIBLE
                    geoblockContentView.videoGeoblockTitle.visibility = View.VISIBLE
                    geoblockContentView.videoGeoblockTitle.setText(R.string.video_geoblocked_eea_title)
                    geoblockContentView.videoGeoblockDescription.setText(R.string.video_geoblocked_bankid_description)
                    geoblockContentView.videoGeoblockButton.setText(R.string.video_geoblocked_bankid_button)
                    geoblockContentView.videoGeoblockButton.setOnClickListener {
                        // The event carries the video id as text, so a videoId of 42 is sent as
                        // "42".
                        Tracker.track(
                            BankIdBlockedButtonClickEvent(
                                BankIdBlockedButtonClickEvent.BankIdContext.ARTICLE,
                                videoId.toString()
                            )
                        )
                        // The login request goes out before the observer is marked, so
                        // verification counts as started only once the login flow has been asked
                        // for.
                        loginClickListener.loginWithEid()
                        articleEidVerificationObserver.setEidVerificationStarted(true)
                    }
                }
            }
        }
    }

    /**
     * This always returns true, whatever the item.
     */
    override fun shouldReuseUpdatedViewHolder() = true
}
