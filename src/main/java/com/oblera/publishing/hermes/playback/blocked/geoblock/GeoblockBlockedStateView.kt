/*
 * Draws the overlay that covers a video when playback is blocked, on top of the video thumbnail. A
 * full-size box absorbs taps and then picks one of three layouts from the blocked-state enum. The
 * two geoblock layouts show a centred icon with a title in the lower part of the box. The bank ID
 * layout replaces the icon with a white pill button that passes taps to the caller's callback.
 * Each layout positions its text with a weighted column, so the text keeps its relative place as
 * the box size changes.
 */
package com.oblera.publishing.hermes.playback.blocked.geoblock

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.core.playback.model.GeoblockBlockedState
import com.oblera.publishing.hermes.playback.R
import com.oblera.publishing.hermes.playback.blocked.common.VideoThumbnail
import com.oblera.publishing.hermes.playback.view.VideoOverlayPreviews

@Composable
fun GeoblockBlockedStateView(
    thumbnailUrl: String,
    showThumbnail: Boolean,
    geoblockBlockedState: GeoblockBlockedState,
    onButtonClicked: () -> Unit,
) {
    // Prevents userInput from reaching underlying layers
    val interactionSource = remember { MutableInteractionSource() }
    // Children of this box are stacked and centred, so the icon or button sits in the middle of
    // the overlay. Each layout's full-size column covers the same area and places its text by
    // weight instead of by alignment.
    Box(
        contentAlignment = Alignment.Center,
        modifier =
            Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {},
                ),
    ) {
        // Emitted first, so the thumbnail is drawn beneath whatever the state layout adds.
        VideoThumbnail(thumbnailUrl = thumbnailUrl, showThumbnail = showThumbnail)

        when (geoblockBlockedState) {
            // The EEA and geoblock layouts differ only in the title string resource.
            GeoblockBlockedState.EEA_LIMITED -> EeaLimitedView()
            GeoblockBlockedState.GEOBLOCK -> GeoblockView()
            // Only this branch receives the callback; the other states offer no action to the
            // user.
            GeoblockBlockedState.BANK_ID -> BankIdView(onButtonClicked)
        }
    }
}

@Composable
private fun EeaLimitedView() {
    Image(
        painter = painterResource(id = R.drawable.ic_geoblock),
        contentDescription = null,
        modifier =
            Modifier
                .size(48.dp),
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spacer and title split the column height in a 2.5 to 1 ratio. In a 350dp-tall
        // overlay the spacer takes 250dp and the title gets the bottom 100dp, below the centred
        // icon.
        Spacer(modifier = Modifier.weight(2.5f))
        GeoblockTitle(
            text = stringResource(id = R.string.video_geoblocked),
            modifier =
                Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 0.dp),
        )
    }
}

@Composable
private fun GeoblockView() {
    Image(
        painter = painterResource(id = R.drawable.ic_geoblock),
        contentDescription = null,
        modifier =
            Modifier
                .size(48.dp),
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.weight(2.5f))
        GeoblockTitle(
            text = stringResource(id = R.string.video_geoblocked_world_title),
            modifier =
                Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 0.dp),
        )
    }
}

@Composable
private fun BankIdView(onButtonClicked: () -> Unit) {
    // The height is set before the horizontal padding, so the button keeps its 48dp height and is
    // inset 32dp from each side. With a 48dp height, the 50 percent corners give it fully rounded
    // ends.
    Button(
        modifier =
            Modifier
                .height(48.dp)
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
        onClick = onButtonClicked,
        shape = RoundedCornerShape(percent = 50),
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.white),
                contentColor = colorResource(id = R.color.black),
            ),
    ) {
        // The font is loaded from a resource bundled with the playback module rather than from the
        // theme.
        Text(
            text = stringResource(id = R.string.play_bankid),
            fontFamily = FontFamily(Font(R.font.arial)),
            fontSize = 12.sp,
        )
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.weight(2.5f))
        GeoblockTitle(
            text = stringResource(id = R.string.video_geoblocked_bankid_description),
            modifier =
                Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 0.dp),
        )
    }
}

/**
 * Renders one preview for each state from the parameter provider. The thumbnail is turned off and
 * the callback does nothing, so only the state layout is shown.
 */
@VideoOverlayPreviews
@Composable
private fun GeoblockBlockedStateViewPreview(
    @PreviewParameter(provider = GeoblockBlockedMediaStateParameterProvider::class) blockedState: GeoblockBlockedState,
) {
    GeoblockBlockedStateView(
        thumbnailUrl = "",
        showThumbnail = false,
        geoblockBlockedState = blockedState,
        onButtonClicked = {},
    )
}
