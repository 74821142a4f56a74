/*
 * Renders a scrollable push-notification topic screen in Jetpack Compose. A padded column holds
 * one lazy list made of an optional top image, a caller-supplied header and footer, and one row
 * per topic. Each row shows a title, an optional description and a switch. Tapping the row or the
 * switch sends the whole topic back through the same onCheckedChange callback, so the caller holds
 * the selection state and redraws from a new PushScreenUi. Switch colours are read from the
 * LocalMaterial3SwitchColors composition local, which the preview supplies through
 * CompositionLocalProvider.
 */
package com.oblera.publishing.onboarding.screen.push

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.oblera.publishing.hermes.themecompose.LocalMaterial3SwitchColors
import com.oblera.publishing.hermes.themecompose.Material3SwitchColors
import com.oblera.publishing.onboarding.R

@Composable
internal fun PushScreenComposable(
    pushScreenUi: PushScreenUi,
    onCheckedChange: (PushTopicUi) -> Unit,
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val topics = pushScreenUi.topics
        // Every element sits inside this single LazyColumn, so the image, header, footer and
        // topics scroll together. spacedBy(16.dp) puts a gap between every pair of items, spacers
        // included. The leading 16 dp spacer therefore leaves 32 dp above the first visible item.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Top image
            pushScreenUi.topImageResource?.let {
                // The image item is added only when topImageResource is non-null. When it is null,
                // the list has neither the image nor its extra 16 dp gap.
                item {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier.size(200.dp)
                    )
                }
            }

            item {
                header()
            }

            // The header always comes first, and this flag only decides where the footer goes.
            // With three topics and true, the order is spacer, image, header, t1, t2, t3, footer,
            // spacer. With false, the footer sits between the header and t1.
            if (pushScreenUi.descriptionBelowTopics) {
                // No key lambda is passed, so topic rows are keyed by their position in the list.
                items(topics) { PushScreenItemComposable(it, onCheckedChange) }
                item { footer() }
            } else {
                item { footer() }
                items(topics) { PushScreenItemComposable(it, onCheckedChange) }
            }

            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Composable
fun PushScreenItemComposable(
    topic: PushTopicUi,
    onCheckedChange: (PushTopicUi) -> Unit,
) {
    // clickable comes before clip, so the press indication is not clipped to the rounded corners.
    // The background is clipped, and padding comes last, so it sits inside the coloured area.
    Row(
        modifier = Modifier
            .clickable { onCheckedChange(topic) }
            .clip(RoundedCornerShape(dimensionResource(R.dimen.onboarding_item_rounded_corners)))
            .background(colorResource(R.color.onboarding_push_item_background_color))
            .padding(
                vertical = dimensionResource(R.dimen.onboarding_item_vertical_padding),
                horizontal = dimensionResource(R.dimen.onboarding_item_horizontal_padding)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the switch leaves. The 16 dp end padding
        // keeps long titles off the switch.
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
        ) {
            // The context is needed to load the title font through ResourcesCompat.getFont. The !!
            // turns a null font into a NullPointerException during composition.
            val context = LocalContext.current
            Text(
                text = topic.title,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.base_text_color),
                fontSize = dimensionResource(id = R.dimen.onboarding_item_textSize).value.sp,
                fontFamily = FontFamily(
                    ResourcesCompat.getFont(
                        context,
                        R.font.push_onboarding_item_title_font
                    )!!
                )
            )
            // The title is always shown, but the description only when showDescription is true.
            if (topic.showDescription) {
                Text(
                    text = topic.description,
                    color = colorResource(id = R.color.base_text_color_weak),
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
            }
        }

        // The Boolean the switch reports is ignored. Like a row tap, it sends the topic itself, so
        // the caller derives the new state from topic.selected.
        SwitchWithIcon(
            checked = topic.selected,
            onCheckedChange = { onCheckedChange(topic) }
        )
    }
}

@Composable
private fun SwitchWithIcon(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The checked icon takes the track colour so it stands out against the thumb. The unchecked
    // border reuses the unchecked thumb colour.
    val colors = SwitchDefaults.colors(
        checkedThumbColor = LocalMaterial3SwitchColors.current.checkedThumbColor,
        checkedTrackColor = LocalMaterial3SwitchColors.current.checkedBackgroundColor,
        checkedBorderColor = LocalMaterial3SwitchColors.current.checkedBackgroundColor,
        checkedIconColor = LocalMaterial3SwitchColors.current.checkedBackgroundColor,
        uncheckedThumbColor = LocalMaterial3SwitchColors.current.uncheckedThumbColor,
        uncheckedTrackColor = LocalMaterial3SwitchColors.current.uncheckedBackgroundColor,
        uncheckedBorderColor = LocalMaterial3SwitchColors.current.uncheckedThumbColor,
        uncheckedIconColor = LocalMaterial3SwitchColors.current.uncheckedBackgroundColor,
    )

    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        thumbContent = {
            Icon(
                imageVector = if (checked) Icons.Filled.Check else Icons.Filled.Clear,
                contentDescription = null,
                modifier = Modifier.size(SwitchDefaults.IconSize)
            )
        },
        colors = colors,
    )
}

@Preview
@Composable
private fun PushScreenComposablePreview() {
    // These are sample topics in Norwegian, the first two selected. The last entry is built with a
    // fifth constructor argument.
    val list = listOf(
        PushTopicUi("1", "Nyheter", "Journalistiske satsinger, podkaster, analyser og kommentarer. Forvent 1-2 om dagen.", true),
        PushTopicUi("2", "Sport", "Supporting text: Dagens viktigaste nyhetssaker fra inn- og utland. Du kan forvente 2-4 varsler daglig.", true),
        PushTopicUi("3", "Kultur",  "Få varsler om kultur", false),
        PushTopicUi("4", "Økonomi", "Få varsler om økonomi", false),
        PushTopicUi("5", "Meninger","Få varsler om meninger", false),
        PushTopicUi("6", "Podkaster", "Få varsler om podkaster", false),
        PushTopicUi("6", "Podkaster", "Få varsler om podkaster", false, false),
    )

    val colors = Material3SwitchColors(
        Color.White,
        Color.Black,
        Color.Black,
        Color.White
    )
    // This provides the colours that SwitchWithIcon reads from LocalMaterial3SwitchColors.current.
    CompositionLocalProvider(
        LocalMaterial3SwitchColors provides colors
    ) {
        // Callbacks and slots are empty, so toggling in the preview changes nothing.
        PushScreenComposable(
            pushScreenUi = PushScreenUi(list, true),
            onCheckedChange = {},
            header = { },
            footer = {}
        )
    }
}
