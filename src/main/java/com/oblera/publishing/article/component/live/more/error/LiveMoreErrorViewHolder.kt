/*
 * Shows an error message, an icon and a load-more button for a live blog inside a ComposeView, and
 * retries loading the next page when the button is tapped. bind pushes each new state into a
 * MutableStateFlow that the composition collects, so the screen redraws without building a new
 * composition. Nothing is drawn until a bound state carries a liveBlogId. A tap asks the next-page
 * listener for more content and then records a tracking event, and both are skipped while loading.
 */
package com.oblera.publishing.article.component.live.more.error

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.live.NextPageRequestListener
import com.oblera.publishing.article.component.live.more.LiveMoreButtonComposable
import com.oblera.publishing.article.component.live.more.LiveMoreComponentState
import com.oblera.publishing.hermes.live.R
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeComposable
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.LiveBlogEvent
import kotlinx.coroutines.flow.MutableStateFlow

internal class LiveMoreErrorViewHolder(
    itemView: View,
    nextPageRequestListener: NextPageRequestListener,
    liveThemeConfig: LiveThemeConfig?,
) : ComponentViewHolder<LiveMoreComponentState>(itemView) {
    /**
     * Holds the most recently bound state; the composition reads it and bind replaces it.
     */
    private val stateFlow = MutableStateFlow(LiveMoreComponentState())

    /**
     * The item view must be a ComposeView, since any other view type makes this cast throw when
     * the holder is constructed.
     */
    init {
        (itemView as ComposeView).setContent {
            // Collection runs only while the lifecycle owner is at least STARTED, so updates bound
            // while the view is stopped show up when it starts again.
            val state by stateFlow.collectAsStateWithLifecycle()
            // The page request needs a blog id, so the content is left empty until a state with
            // one arrives.
            val liveBlogId = state.liveBlogId ?: return@setContent
            LiveThemeComposable(liveThemeConfig = liveThemeConfig) {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.generic_error_live_blog),
                        color = LiveTheme.colors.text,
                        style = LiveTheme.typography.textComponentText,
                        textAlign = TextAlign.Center,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                    )

                    Icon(
                        painter = painterResource(R.drawable.ic_error),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = LiveTheme.colors.text,
                    )

                    // Taps are ignored while state.isLoading is true, which stops duplicate
                    // requests once a loading state has been bound.
                    LiveMoreButtonComposable(
                        state.isLoading,
                        onClick = {
                            if (!state.isLoading) {
                                nextPageRequestListener.requestNextPage(liveBlogId)
                                // The tracking event uses data from the same state that supplied
                                // the id for the request above.
                                Tracker.track(LiveBlogEvent.UiEngagement.LoadMoreButtonClick(state.liveBlogArticleEventData))
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * Always returns true, because new data only needs a new flow value here.
     */
    override fun shouldReuseUpdatedViewHolder() = true

    override fun bind(item: LiveMoreComponentState) {
        // A state equal to the current one emits nothing, because StateFlow skips equal values.
        stateFlow.value = item
    }
}
