/*
 * Builds a screen with a search field on top and one of three states below it. An error view
 * appears when showError is set. Otherwise the followed-items list appears while loading or when
 * items exist, and a no-results view appears when neither holds. The caller owns the loading,
 * error and item values and hears of query and focus changes through callbacks. The typed query is
 * also kept here, so the retry action gets the current text and the heading can hide once a search
 * starts.
 */
package com.oblera.follow.addpopular

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.follow.FollowedItemsView
import com.oblera.follow.R
import com.oblera.follow.edit.followItems
import com.oblera.follow.search.SearchField
import com.oblera.publishing.hermes.component.EmptyViewComposable
import com.oblera.publishing.hermes.component.ErrorViewComposable
import com.oblera.publishing.hermes.ui.common.UiFollowItem

@Composable
fun FollowAddPopularScreen(
    isLoading: Boolean,
    showError: Boolean,
    items: List<UiFollowItem>,
    onQueryChanged: (String) -> Unit,
    onSearchFieldFocusChange: (Boolean) -> Unit,
    onErrorClickListener: (query: String) -> Unit,
    onButtonClick: (UiFollowItem) -> Unit,
    notificationIconClick: (UiFollowItem) -> Unit
) {
    Column(
        modifier = Modifier.background(color = colorResource(R.color.follow_screen_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // rememberSaveable keeps the query when the screen is recreated. The value only mirrors
        // what SearchField reports and is not passed back to the field.
        var query by rememberSaveable { mutableStateOf("") }
        SearchField(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            onQueryChanged = {
                onQueryChanged(it)
                query = it
            },
            onSearchFieldFocusChange = onSearchFieldFocusChange
        )
        // Error wins over every other state. With showError true and five items, only the error
        // view shows and the list is not composed.
        if (showError) {
            ErrorViewComposable { onErrorClickListener(query) }
        } else if (isLoading || items.isNotEmpty()) {
            // The heading needs both an empty query and at least one item. During a first load
            // with an empty list, only the list area and its overlay show, with no heading.
            if (query.isEmpty() && items.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 24.dp, end = 8.dp, bottom = 4.dp)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.follow_topics_title),
                    color = colorResource(R.color.base_text_color),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            FollowedItemsView(
                isLoading = isLoading,
                items = items,
                onButtonClick = onButtonClick,
                notificationIconClick = notificationIconClick
            )
        } else {
            // This is reached only when there is no error, nothing is loading and the item list is
            // empty.
            EmptyViewComposable(
                title = stringResource(R.string.no_results),
                subtitle = null,
                iconResId = R.drawable.ic_search
            )
        }
    }
}

@Composable
fun FollowAddPopularScreenPreview() {
    // The query starts empty and sample items are given, so the preview shows the heading above
    // the list.
    FollowAddPopularScreen(
        isLoading = false,
        showError = false,
        items = followItems,
        onQueryChanged = {},
        onSearchFieldFocusChange = {},
        onErrorClickListener = {},
        onButtonClick = {},
        notificationIconClick = {}
    )
}
