package com.oblera.publishing.hermes.feature.article.listener

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.oblera.publishing.article.listener.PodcastPlayPauseClickListener
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.Referrer

class ArticlePodcastPlayPauseClickListener(
    private val fragment: Fragment,
    private val preferences: HermesPreferences,
    private val router: Router,
) :
    PodcastPlayPauseClickListener {
    override fun onClick(play: Boolean, referrer: Referrer) {
        // Clicks with play true never trigger anything here.
        if (!play && preferences.shouldShowPodcastInfoDialog()) {
            // requireContext throws if the fragment is not attached, both here and inside the
            // negative-button callback.
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.podcast_dialog_title)
                .setMessage(R.string.podcast_dialog_message)
                .setPositiveButton(R.string.podcast_dialog_positive_button) { di, _ ->
                    di.dismiss()
                }.setNegativeButton(R.string.podcast_dialog_negative_button) { di, _ ->
                    router.navigateTo(
                        fragment.requireContext(),
                        NavigationData("hermes://podcasts", referrer = Referrer.FrontPage())
                    )
                    di.dismiss()
                }
                .create().show()
            // The flag is cleared as soon as show() returns, not when a button is pressed, so
            // closing the dialog any other way still stops it appearing again.
            preferences.setShouldShowPodcastInfoDialog(false)
        }
    }
}
