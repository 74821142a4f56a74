/*
 * Two full-screen placeholders for the push-history screen: a centred spinner while loading and a
 * message when no push is stored.
 */
package com.oblera.publishing.hermes.pushhistory.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.pushhistory.R

@Composable
fun PushHistoryScreenProgressComposable() {
    // Fills the screen and centres the indicator both vertically and horizontally.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Composable
fun PushHistoryScreenEmptyComposable() {
    // Unlike the spinner, the message sits at the top, centred horizontally, inside 16 dp of
    // padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Text and colour are both read from resources, so they follow the app's resource
        // qualifiers, such as locale.
        Text(
            text = stringResource(R.string.empty_push_history),
            color = colorResource(id = R.color.push_history_item_text_color),
            textAlign = TextAlign.Center,
        )
    }
}
