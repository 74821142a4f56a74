/*
 * Renders the follow settings screen, choosing between an empty state and a list of followed
 * items. The empty state is shown only once loading has finished and there are no items. Otherwise
 * a column shows an optional entry that routes to push settings, followed by the grouped items
 * view, which receives the loading flag, both click callbacks and the modifier unchanged.
 */
package com.oblera.follow.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.oblera.follow.R
import com.oblera.follow.edit.followItemsWithContextHeaders
import com.oblera.publishing.hermes.component.EmptyViewComposable
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.SimpleRouter
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.ui.common.UiFollowItem

@Composable
fun FollowSettingsScreen(
    items: List<UiFollowItemsWithHeader>,
    isLoading: Boolean,
    onButtonClick: (UiFollowItem) -> Unit,
    notificationIconClick: (UiFollowItem) -> Unit,
    router: Router,
    showPushSettings: Boolean,
    modifier: Modifier = Modifier,
) {
    // An empty list while still loading falls through to the list branch, so the empty state never
    // flashes before data arrives.
    if (!isLoading && items.isEmpty()) {
        EmptyViewComposable(
            title = stringResource(R.string.follow_empty_state_title),
            subtitle = stringResource(R.string.follow_empty_state_subtitle),
            null,
        )
    } else {
        // The context is read during composition because LocalContext is only accessible there,
        // while the click lambda that uses it runs later, outside composition.
        val context = LocalContext.current

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (showPushSettings) {
                GoToPushSettings {
                    router.navigateTo(
                        context,
                        "settings/push",
                        null,
                        true
                    )
                }
            }
            // The modifier is applied only to the items view, not to the surrounding column or the
            // empty state.
            FollowedItemsWithHeaderView(
                isLoading,
                items,
                onButtonClick,
                notificationIconClick,
                modifier
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FollowEditScreenPreview() =
    FollowSettingsScreen(
        followItemsWithContextHeaders,
        true,
        {},
        {},
        SimpleRouter(emptyList(), RouterConfiguration("")),
        true,
        Modifier.fillMaxSize()
    )

/**
 * Loading is false and the list is empty, so this preview shows the empty-state branch.
 */
@Preview(showBackground = true)
@Composable
fun FollowEditScreenPreviewEmptyList() =
    FollowSettingsScreen(
        listOf(),
        false,
        {},
        {},
        SimpleRouter(emptyList(), RouterConfiguration("")),
        showPushSettings = false,
        Modifier.fillMaxSize()
    )
