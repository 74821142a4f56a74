/*
 * Builds the overlay for a video that needs a login or a subscription. It shows the thumbnail
 * backdrop, a centred message chosen by the blocked state and a pill-shaped login button whose tap
 * goes straight to the caller's onButtonClick.
 */
package com.oblera.publishing.hermes.playback.blocked.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.core.playback.model.UserBlockedState
import com.oblera.publishing.hermes.playback.R
import com.oblera.publishing.hermes.playback.blocked.common.VideoThumbnail

/** A video for logged-in readers or subscribers only: what it needs, and the login button. */
@Composable
fun UserBlockedStateView(
    imageUrl: String?,
    isVerticalVideo: Boolean,
    blockedState: UserBlockedState,
    onButtonClick: () -> Unit,
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // A vertical video gets only the black backdrop; a null URL becomes empty, which
        // VideoThumbnail also treats as no image.
        VideoThumbnail(thumbnailUrl = imageUrl.orEmpty(), showThumbnail = !isVerticalVideo)
        Column(
            modifier = Modifier.padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The message's when is an expression, so it must cover every UserBlockedState; a new
            // constant fails to compile until it gets a message here.
            Text(
                text = stringResource(
                    when (blockedState) {
                        UserBlockedState.LOGIN -> R.string.video_blocked_for_login
                        UserBlockedState.PREMIUM -> R.string.video_blocked_for_subscribers
                    },
                ),
                color = Color.White,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            // Both states show the same login label; 50 percent corners make the button fully
            // rounded.
            Button(
                onClick = onButtonClick,
                shape = RoundedCornerShape(percent = 50),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White, contentColor = Color.Black),
            ) {
                Text(text = stringResource(R.string.video_blocked_login))
            }
        }
    }
}
