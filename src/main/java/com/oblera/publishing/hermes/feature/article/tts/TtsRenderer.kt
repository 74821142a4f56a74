/*
 * Creates view holders for text-to-speech player components in an article list, choosing the
 * layout from the configured variant rather than from each item's state. The base variant binds a
 * view layout and needs typography and attributes from the article theme, while the small variant
 * wraps a ComposeView. theme must run before any base holder is inflated, because both values are
 * lateinit and are read during inflation.
 */
package com.oblera.publishing.hermes.feature.article.tts

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.tts.TtsAttributes
import com.oblera.publishing.article.component.tts.TtsComponentState
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.core.configuration.tts.TtsConfiguration
import com.oblera.publishing.hermes.core.configuration.tts.TtsVariant
import com.oblera.publishing.hermes.feature.R
import com.oblera.publishing.hermes.feature.databinding.ComponentTtsBinding
import com.oblera.publishing.hermes.playback.control.MediaClickListener
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import com.oblera.publishing.hermes.typography.Typography

/**
 * renders TTS player in the article page.
 *
 */
class TtsRenderer(
    private val spotlightManager: SpotlightManager,
    private val ttsConfiguration: TtsConfiguration,
    private val mediaClickListener: MediaClickListener,
) : BaseLayoutRenderer<TtsComponentState>() {
    lateinit var typography: Typography
    private lateinit var ttsAttributes: TtsAttributes

    /**
     * Stores the values that the base view holder reads later; calling it again replaces them only
     * for holders created afterward.
     */
    override fun theme(articleTheme: ArticleTheme) {
        this.typography = articleTheme.typography
        this.ttsAttributes = articleTheme.ttsAttributes
    }

    /**
     * viewType is a layout resource id produced by getItemViewType; any other value throws
     * IllegalStateException.
     */
    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.component_tts -> {
                val viewHolderBinding = ComponentTtsBinding.bind(inflatedView)
                TtsBaseViewHolder(
                    viewHolderBinding = viewHolderBinding,
                    typography = typography,
                    spotlightManager = spotlightManager,
                    ttsAttributes = ttsAttributes,
                    mediaClickListener = mediaClickListener
                )
            }

            R.layout.component_tts_small -> {
                // The small layout's root view must be a ComposeView, or this cast throws.
                val composeView = inflatedView as ComposeView
                TtsSmallViewHolder(
                    composeView = composeView,
                    mediaClickListener = mediaClickListener,
                )
            }

            else -> {
                error("Given $viewType value is not supported")
            }
        }
    }

    /**
     * Ignores the component and its position, so every TTS item in a list shares the single layout
     * of the configured variant.
     */
    override fun getItemViewType(componentState: TtsComponentState, position: Int): Int {
        return when (ttsConfiguration.ttsVariant) {
            TtsVariant.BASE -> R.layout.component_tts
            TtsVariant.SMALL -> R.layout.component_tts_small
        }
    }
}
