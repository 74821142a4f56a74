/*
 * Binds the small read-aloud state into a Compose text that acts as a play/pause button. Its label
 * is chosen from the playback progress.
 */
package com.oblera.publishing.hermes.feature.article.tts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.tts.TtsComponentState
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.MediaClickListener

/** The read-aloud player in its small size: one button that tells where the reader is and plays or pauses. */
class TtsSmallViewHolder(
    private val composeView: ComposeView,
    private val mediaClickListener: MediaClickListener,
) : ComponentViewHolder<TtsComponentState>(composeView) {

    override fun bind(item: TtsComponentState) {
        // Only the Small variant is drawn; any other state leaves the earlier content in place.
        val small = item as? TtsComponentState.Small ?: return
        composeView.setContent {
            Text(
                text = stringResource(
                    when (small.progress) {
                        // PLAYING offers pause and COMPLETED has its own label; every other
                        // progress value offers play.
                        TtsComponentState.Small.State.PLAYING -> R.string.tts_small_pause
                        TtsComponentState.Small.State.COMPLETED -> R.string.tts_small_completed
                        else -> R.string.tts_small_play
                    },
                ),
                modifier = Modifier
                    .clickable {
                        // The click passes the same media id and podcast root context as the
                        // base-size player does.
                        mediaClickListener.onPlayPauseClick(small.playableMedia.id, MediaRootContext.ArticlePodcast(small.canonicalUrl))
                    }
                    .padding(16.dp),
            )
        }
    }

    /**
     * Answers true to the base holder's reuse question for updated items. Each bind calls
     * setContent again, which replaces the earlier composition.
     */
    override fun shouldReuseUpdatedViewHolder(): Boolean = true
}
