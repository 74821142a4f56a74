/*
 * Holds a live progress row whose Compose content is set once at construction, drawing the
 * progress indicator inside the live theme; bind has nothing to apply.
 */
package com.oblera.publishing.article.component.live.progress

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeComposable
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig

class LiveProgressViewHolder(
    itemView: View,
    liveThemeConfig: LiveThemeConfig?
) : ComponentViewHolder<LiveProgressComponentState>(
    itemView = itemView
) {
    init {
        (itemView as ComposeView).setContent {
            LiveThemeComposable(liveThemeConfig = liveThemeConfig) {
                LiveProgress()
            }
        }
    }
    override fun bind(item: LiveProgressComponentState) {
        // nothing to bind
    }
}
