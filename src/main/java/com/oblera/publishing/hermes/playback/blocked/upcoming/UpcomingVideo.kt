/*
 * Draws the placeholder shown in place of a video that has not started yet: a cover image, a cast
 * button, a fade into the dark background, and a centred column of start-time info, a subscriber
 * notice and an action button. UpcomingVideo stacks these layers and passes its one
 * UpcomingVideoUiState down to UpcomingViewTime, UpcomingViewStatus and UpcomingViewButtons. Each
 * of those picks its content by matching the time state (Live, DayBefore, FurtherInTime,
 * LessThan24Hours) against the login state. Taps on the buttons go straight to the three
 * callbacks; the only state kept here is a remembered interaction source.
 */
package com.oblera.publishing.hermes.playback.blocked.upcoming

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.google.android.gms.cast.framework.CastButtonFactory
import com.oblera.publishing.hermes.playback.R
import com.oblera.publishing.hermes.playback.databinding.CastButtonBinding
import com.oblera.publishing.hermes.ui.common.extensions.layoutInflater

/**
 * Later children of the outer Box draw over earlier ones, so the order is image, cast button,
 * gradient, then text and buttons. The outer Box has no fixed size, so it grows to fit the image
 * plus the column that hangs below it.
 */
@Composable
fun UpcomingVideo(
    upcomingVideoUiState: UpcomingVideoUiState,
    isFullScreen: Boolean,
    onLoginClick: () -> Unit,
    onCancelAlarmClick: () -> Unit,
    onSetAlarmClick: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition; it is only needed because
    // clickable with a null indication requires one.
    val interactionSource = remember { MutableInteractionSource() }
    // Every overlay offset is taken from this value. With the 220dp height the gradient starts at
    // 132dp (220 - 88) and the column at 182dp (220 - 38); fullscreen moves them to 232dp and
    // 282dp.
    val height = if (isFullScreen) 320.dp else 220.dp
    // The clickable with an empty onClick and no indication takes taps anywhere on the area
    // without a ripple and does nothing with them.
    Box(
        modifier = Modifier
            .background(color = Color(0xFF141415))
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = { }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Coil loads the image from the URL. Crop fills the full width at the fixed height and
        // trims any overflow instead of letterboxing.
        AsyncImage(
            model = upcomingVideoUiState.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            contentScale = ContentScale.Crop
        )
        // The cast button is a classic View, so it is inflated from a view binding inside
        // AndroidView. The factory runs when the view is first created, and CastButtonFactory
        // connects that button to the Cast framework. It sits at the top-end corner over the
        // image.
        AndroidView(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 18.dp)
                .align(Alignment.TopEnd),
            factory = { context ->
                val binding = CastButtonBinding.inflate(context.layoutInflater())
                CastButtonFactory.setUpMediaRouteButton(context, binding.castButton)
                binding.root
            }
        )
        // Fades from transparent into the same colour as the background, so the bottom edge of the
        // image blends into the area below it.
        val gradient = Brush.verticalGradient(
            colors = listOf(
                Color.Transparent,
                Color(0xFF141415),
            )
        )
        // An 88dp strip whose bottom matches the bottom of the image. At 220dp it covers 132dp to
        // 220dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = height - 88.dp)
                .height(88.dp)
                .background(brush = gradient)
        )
        // Starts 38dp above the bottom of the image, so the first line of text overlaps the
        // darkest part of the gradient.
        Column(
            modifier = Modifier
                .padding(top = height - 38.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            UpcomingViewTime(upcomingVideoUiState)
            UpcomingViewStatus(upcomingVideoUiState)
            UpcomingViewButtons(upcomingVideoUiState, onLoginClick, onCancelAlarmClick, onSetAlarmClick)
        }
    }
}

/**
 * Shows at most one kind of time info. The when branches are checked in order and the first match
 * wins. When the video is Live and the viewer is a PremiumSubscriber, no branch matches and
 * nothing is drawn.
 */
@Composable
fun UpcomingViewTime(
    upcomingVideoUiState: UpcomingVideoUiState
) {
    // A Live video shows only an info icon, and only to viewers who are not premium subscribers.
    when {
        (upcomingVideoUiState.upcomingVideoTimeUiState is UpcomingVideoTimeUiState.Live &&
        upcomingVideoUiState.upcomingVideoLoginUiState !is UpcomingVideoLoginUiState.PremiumSubscriber) -> {
            Icon(
                painter = painterResource(id = R.drawable.video_upcoming_info),
                tint = Color.White, contentDescription = ""
            )
        }

        (upcomingVideoUiState.upcomingVideoTimeUiState is UpcomingVideoTimeUiState.DayBefore ||
        upcomingVideoUiState.upcomingVideoTimeUiState is UpcomingVideoTimeUiState.FurtherInTime) -> {
            // The smart cast makes .time available on the DayBefore side. The else side needs an
            // explicit cast because the OR condition does not narrow the type. The branch guard
            // ensures that the value is FurtherInTime whenever it is not DayBefore, so the cast
            // cannot fail.
            val text = if (upcomingVideoUiState.upcomingVideoTimeUiState is UpcomingVideoTimeUiState.DayBefore) {
                stringResource(
                    id = R.string.video_upcoming_starts_time,
                    upcomingVideoUiState.upcomingVideoTimeUiState.time
                )
            } else {
                stringResource(
                    id = R.string.video_upcoming_starts_date,
                    (upcomingVideoUiState.upcomingVideoTimeUiState as UpcomingVideoTimeUiState.FurtherInTime).date
                )
            }
            // Schedule icon followed by the start text, padded 56dp from each side.
            Row (
                modifier = Modifier.padding(horizontal = 56.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.video_upcoming_schedule),
                    tint = Color.White, contentDescription = ""
                )
                Spacer(modifier = Modifier.size(10.dp))
                Text(
                    text = text,
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        // Under a day away, a countdown label is shown with a three-box timer below it, separated
        // by 18dp.
        upcomingVideoUiState.upcomingVideoTimeUiState is UpcomingVideoTimeUiState.LessThan24Hours -> {
            val text = stringResource(
                id = R.string.video_upcoming_starts_countdown,
                upcomingVideoUiState.upcomingVideoTimeUiState.time
            )
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 56.dp),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.size(18.dp))
            // Hours, minutes and seconds arrive as ready-made strings from the state. This
            // composable does no formatting or ticking, so the timer changes only when a new state
            // is composed.
            CountDownTimer(
                upcomingVideoUiState.upcomingVideoTimeUiState.hours,
                upcomingVideoUiState.upcomingVideoTimeUiState.minutes,
                upcomingVideoUiState.upcomingVideoTimeUiState.seconds
            )
        }
    }
}

/**
 * Both branches show the same for-subscribers text and differ only in colour. It is grey for a
 * logged-in non-subscriber before the video is live, and white for every other non-premium case,
 * including such a viewer once the video is Live. Premium subscribers see no text.
 */
@Composable
fun UpcomingViewStatus(
    upcomingVideoUiState: UpcomingVideoUiState
) {
    when {
        upcomingVideoUiState.upcomingVideoTimeUiState !is UpcomingVideoTimeUiState.Live &&
        upcomingVideoUiState.upcomingVideoLoginUiState is UpcomingVideoLoginUiState.LoggedInWithoutSubscription -> {
            // The spacer sits inside each branch, so no gap is added when nothing is shown.
            Spacer(modifier = Modifier.size(13.dp))
            val text = stringResource(id = R.string.video_upcoming_for_subscribers)
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 56.dp),
                color = Color(0xFFD1D1D1),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }

        upcomingVideoUiState.upcomingVideoLoginUiState !is UpcomingVideoLoginUiState.PremiumSubscriber -> {
            Spacer(modifier = Modifier.size(13.dp))
            val text = stringResource(id = R.string.video_upcoming_for_subscribers)
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 56.dp),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The 23dp and 18dp spacers surround the choice in every case, so 41dp of space is added even when
 * no button is shown.
 */
@Composable
fun UpcomingViewButtons(
    upcomingVideoUiState: UpcomingVideoUiState,
    onLoginClick: () -> Unit,
    onCancelAlarmClick: () -> Unit,
    onSetAlarmClick: () -> Unit
) {
    Spacer(modifier = Modifier.size(23.dp))

    // NotLoggedIn gets the login button and PremiumSubscriber gets an alarm button. Any other
    // login state, such as LoggedInWithoutSubscription, falls to the empty else and gets no
    // button.
    when (upcomingVideoUiState.upcomingVideoLoginUiState) {
        is UpcomingVideoLoginUiState.NotLoggedIn -> {
            LoginButton { onLoginClick() }
        }

        is UpcomingVideoLoginUiState.PremiumSubscriber -> {
            // An alarm that is already set is checked before the time state, so the remove button
            // appears even when the video is Live or minutes away.
            if (upcomingVideoUiState.upcomingVideoLoginUiState.isAlarmSet()) {
                RemoveAlarmButton { onCancelAlarmClick() }
            } else {
                // A set-alarm button is offered only when there is enough time left before the
                // start.
                when (upcomingVideoUiState.upcomingVideoTimeUiState) {
                    is UpcomingVideoTimeUiState.DayBefore,
                    is UpcomingVideoTimeUiState.FurtherInTime -> {
                        SetAlarmButton { onSetAlarmClick() }
                    }
                    is UpcomingVideoTimeUiState.LessThan24Hours -> {
                        // Inside the last five minutes a new alarm is no longer offered, so no
                        // button is shown there.
                        if (!upcomingVideoUiState.upcomingVideoTimeUiState.isLessThan5Minutes()) {
                            SetAlarmButton { onSetAlarmClick() }
                        }
                    }
                    // Live is matched without is, so it is a single object compared by equality
                    // rather than a type check.
                    UpcomingVideoTimeUiState.Live -> {
                        // Do nothing
                    }
                }
            }
        }

        else -> {}
    }
    Spacer(modifier = Modifier.size(18.dp))
}

/**
 * Full-width pill whose background comes from a colour resource. It uses black text and forwards
 * the tap to onSetAlarmClick.
 */
@Composable
private fun SetAlarmButton(
    onSetAlarmClick: () -> Unit
) {
    val color = colorResource(id = R.color.video_upcoming_set_alarm_button_color)
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 26.dp),
        onClick = { onSetAlarmClick() },
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
        ),
        contentPadding = PaddingValues(17.dp),
        content = {
            Icon(
                painter = painterResource(R.drawable.ic_baseline_alarm),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                text = stringResource(id = R.string.video_upcoming_set_alarm),
                color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.SemiBold
            )
        }
    )
}

/**
 * Same shape and padding as SetAlarmButton, but with a fixed dark grey background, a white
 * alarm-set icon and white text, so the two states look clearly different.
 */
@Composable
private fun RemoveAlarmButton(
    onCancelAlarmClick: () -> Unit
) {
    val color = Color(0xFF303030)
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 26.dp),
        onClick = { onCancelAlarmClick() },
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
        ),
        contentPadding = PaddingValues(17.dp),
        content = {
            Icon(
                painter = painterResource(R.drawable.video_upcoming_alarm_set),
                tint = Color.White, contentDescription = ""
            )
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                text = stringResource(id = R.string.video_upcoming_remove_alarm),
                color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold
            )
        }
    )
}

/**
 * Outlined button with a transparent fill and a 1dp white border. It uses an 8dp rounded rectangle
 * rather than the pill shape of the alarm buttons.
 */
@Composable
fun LoginButton(
    onLoginClick: () -> Unit
) {
    OutlinedButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 26.dp),
        onClick = { onLoginClick() },
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, Color.White),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.White,
        ),
        contentPadding = PaddingValues(17.dp),
        content = {
            Text(
                text = stringResource(id = R.string.video_upcoming_login_to_set_alarm),
                color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold
            )
        }
    )
}

/**
 * Each argument defaults to "00", so calling it with no arguments shows 00 in all three boxes. The
 * values are shown exactly as given.
 */
@Composable
fun CountDownTimer(
    hours: String = "00",
    minutes: String = "00",
    seconds: String = "00"
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Each unit is a rounded dark tile with the large value on top and a small 70%-white label
        // below. The three tiles are identical apart from their text and are spaced 9dp apart.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(color = Color(0xFF303030))
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = hours,
                color = Color.White,
                fontSize = 35.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(id = R.string.video_upcoming_hours),
                color = Color(0xB3FFFFFF),
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        Spacer(modifier = Modifier.size(9.dp))

        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(color = Color(0xFF303030))
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = minutes,
                color = Color.White,
                fontSize = 35.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(id = R.string.video_upcoming_minutes),
                color = Color(0xB3FFFFFF),
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        Spacer(modifier = Modifier.size(9.dp))

        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(color = Color(0xFF303030))
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = seconds,
                color = Color.White,
                fontSize = 35.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(id = R.string.video_upcoming_seconds),
                color = Color(0xB3FFFFFF),
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * The preview provider supplies each state, and every one is drawn in the non-fullscreen height
 * with no-op callbacks.
 */
@Preview
@Composable
fun UpcomingVideoPreview(
    @PreviewParameter(UpcomingVideoStatePreviewParameterProvider::class)
    upcomingVideoUiState: UpcomingVideoUiState
) {
    UpcomingVideo(
        upcomingVideoUiState = upcomingVideoUiState,
        isFullScreen = false,
        onLoginClick = {},
        onCancelAlarmClick = {},
        onSetAlarmClick = {}
    )
}
