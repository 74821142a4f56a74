/*
 * Renders a vertical, scrollable list of pending-popup entries inside the live theme, with one
 * NewMessagePopupItem per entry, and passes the click callback and theme config through to each
 * item unchanged; a preview renders two sample entries.
 */
package com.oblera.publishing.hermes.live.ui.newmessage

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.live.api.model.LivePendingPopupData
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig
import java.util.Optional

@Composable
fun NewMessagePopupList(
    popUpDataList: List<LivePendingPopupData>,
    onItemClickListener: (String) -> Unit,
    liveThemeConfig: Optional<LiveThemeConfig>,
    modifier: Modifier = Modifier
) {
    LiveTheme(
        liveThemeConfig = liveThemeConfig,
    )
    {
        // The caller's modifier is not applied to the list itself, which gets fixed 24dp padding
        // on start, end and top only; the modifier goes to every item instead.
        LazyColumn(modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 24.dp)) {
            popUpDataList.forEach { data ->
                item(key = data.anchorId) {
                    NewMessagePopupItem(
                        data,
                        onItemClickListener,
                        liveThemeConfig = liveThemeConfig,
                        modifier = modifier
                    )
                }
            }
        }
    }
}

@Preview(name = "Default", group = "Base", showBackground = true)
@Composable
fun PreviewNewMessagePopup() {
    val fakeData = listOf(
        LivePendingPopupData("e452e6d2", 2),
        LivePendingPopupData("e452e6d3", 1)
    )
    LiveTheme {
        // The outer LiveTheme uses its defaults, and the list receives an empty config for its own
        // inner theme.
        NewMessagePopupList(fakeData, {}, liveThemeConfig = Optional.empty())
    }
}
