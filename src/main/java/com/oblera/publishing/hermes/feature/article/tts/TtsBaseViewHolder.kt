/*
 * Binds the base-size read-aloud state into its view binding. It applies the theme's optional
 * colours and text style, shows the duration and the progress bar, and wires the play button to
 * the media click listener. A tap also tells the spotlight manager, in the holder's coroutine
 * scope, not to show the read-aloud spotlight again.
 */
package com.oblera.publishing.hermes.feature.article.tts

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.tts.TtsAttributes
import com.oblera.publishing.article.component.tts.TtsComponentState
import com.oblera.publishing.article.component.tts.spotlight.SpotlightTts
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.feature.databinding.ComponentTtsBinding
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import com.oblera.publishing.hermes.typography.Typography
import kotlinx.coroutines.launch

/**
 * The read-aloud player in its base size: its length, or the time left once the reader has
 * listened, and a button that plays the article's audio. Once the reader has used it, the
 * read-aloud spotlight shows no more.
 */
class TtsBaseViewHolder(
    private val viewHolderBinding: ComponentTtsBinding,
    private val typography: Typography,
    private val spotlightManager: SpotlightManager,
    private val ttsAttributes: TtsAttributes,
    private val mediaClickListener: MediaClickListener,
) : ComponentViewHolder<TtsComponentState>(viewHolderBinding.root) {

    override fun bind(item: TtsComponentState) {
        // Any other TtsComponentState variant is ignored, and the view keeps what it showed
        // before.
        val base = item as? TtsComponentState.Base ?: return
        with(viewHolderBinding) {
            typography.applyTextStyle(ttsTitle, TextStyleName.ARTICLE_DEFAULT)
            // Each colour attribute is optional; when it is null the view keeps its current
            // colour.
            ttsAttributes.backgroundColor?.let { root.setBackgroundColor(color(it)) }
            ttsAttributes.iconColor?.let { ttsPlayButton.imageTintList = ColorStateList.valueOf(color(it)) }
            ttsAttributes.titleColor?.let { ttsTitle.setTextColor(color(it)) }
            ttsAttributes.durationColor?.let { ttsDuration.setTextColor(color(it)) }
            ttsAttributes.progressColor?.let { ttsProgress.progressTintList = ColorStateList.valueOf(color(it)) }
            ttsAttributes.progressBackgroundColor?.let { ttsProgress.progressBackgroundTintList = ColorStateList.valueOf(color(it)) }

            // The label's wording is left to TtsTimeUtils, which receives both the duration and
            // the time already played.
            ttsDuration.text = TtsTimeUtils.formatDuration(base.duration, base.playTimeMillis, root.context)
            // The duration is the bar's max and the play time its progress, both cut to Int. For
            // example, a duration of 90000 with 30000 played fills a third of the bar.
            ttsProgress.max = base.duration.toInt()
            ttsProgress.progress = base.playTimeMillis.toInt()
            // The bar appears only once some audio has been played; at zero it is gone.
            ttsProgress.visibility = if (base.playTimeMillis > 0) View.VISIBLE else View.GONE

            ttsPlayButton.setOnClickListener {
                // The media id, with the article's canonical url as podcast root context, tells
                // the player what to play or pause.
                mediaClickListener.onPlayPauseClick(base.playableMedia.id, MediaRootContext.ArticlePodcast(base.canonicalUrl))
                // The spotlight is marked asynchronously after the click has been passed on.
                coroutineScope.launch { spotlightManager.putShowSpotlightDontRepeat(SpotlightTts.SPOTLIGHT_TTS_TYPE) }
            }
        }
    }

    /**
     * Resolves a colour resource against the item view's context.
     */
    private fun color(colorRes: Int) = ContextCompat.getColor(itemView.context, colorRes)
}
