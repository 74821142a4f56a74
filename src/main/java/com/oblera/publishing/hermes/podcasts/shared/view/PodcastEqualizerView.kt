package com.oblera.publishing.hermes.podcasts.shared.view

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.podcasts.shared.R
import kotlinx.coroutines.delay

/**
 * Equalizer animation composable.
 *
 * @param modifier Modifier used to customise the UI element
 * @param color Color used for the bars
 */
@Composable
public fun PodcastEqualizerAnimationComposable(
    modifier: Modifier = Modifier.size(16.dp),
    color: Color = colorResource(id = R.color.podcast_equalizer_color)
) {
    val density = LocalDensity.current
    // Despite its name, this holds the Row's measured height (see onSizeChanged). Every bar width,
    // gap and height is a fraction of it. It stays 0.dp until the first layout, so nothing is
    // drawn before then.
    val containerWidth = remember { mutableStateOf(0.dp) }
    val scope = rememberCoroutineScope()
    val firstBoxHeight = remember { mutableStateOf(getDefaultHeight(containerWidth.value)) }
    val secondBoxHeight = remember { mutableStateOf(getDefaultHeight(containerWidth.value)) }
    val thirdBoxHeight = remember { mutableStateOf(getDefaultHeight(containerWidth.value)) }

    // The remembered scope never changes, so the loop starts once and runs until the composable
    // leaves composition.
    LaunchedEffect(scope) {
        while (true) {
            firstBoxHeight.value = getHeightForFirstBox(firstBoxHeight.value, containerWidth.value)
            secondBoxHeight.value = getHeightForSecondBox(secondBoxHeight.value, containerWidth.value)
            thirdBoxHeight.value = getHeightForThirdBox(thirdBoxHeight.value, containerWidth.value)
            // Matches tween(300) below, so each bar reaches its target just as the next one is
            // set.
            delay(300)
        }
    }

    val firstBoxAnimated: Dp by animateDpAsState(
        targetValue = firstBoxHeight.value,
        animationSpec = tween(300),
        label = "firstBox",
    )
    val secondBoxAnimated: Dp by animateDpAsState(
        targetValue = secondBoxHeight.value,
        animationSpec = tween(300),
        label = "secondBox",
    )
    val thirdBoxAnimated: Dp by animateDpAsState(
        targetValue = thirdBoxHeight.value,
        animationSpec = tween(300),
        label = "thirdBox",
    )

    Row(
        modifier = modifier.onSizeChanged {
            containerWidth.value = with(density) {
                it.height.toDp()
            }
        },
        horizontalArrangement = Arrangement.Center
    ) {
        // Bottom alignment makes the bars grow upward from a shared baseline.
        EqualizerBox(color, firstBoxAnimated, containerWidth.value, Modifier.align(Alignment.Bottom))
        Spacer(modifier = Modifier.width(getSpacerWidth(containerWidth = containerWidth.value)))
        EqualizerBox(color, secondBoxAnimated, containerWidth.value, Modifier.align(Alignment.Bottom))
        Spacer(modifier = Modifier.width(getSpacerWidth(containerWidth = containerWidth.value)))
        EqualizerBox(color, thirdBoxAnimated, containerWidth.value, Modifier.align(Alignment.Bottom))
    }
}

/**
 * Steps through a fixed cycle matched by exact Dp equality. Any height outside it, like the
 * initial one or one left after a resize, restarts the cycle at 0.75. With 16dp: 12 → 6.4 → 16 →
 * 7.2 → 12.
 */
private fun getHeightForFirstBox(actualDp: Dp, containerWidth: Dp): Dp {
    val height = containerWidth * 0.75f
    return when (actualDp) {
        // Force the box to go down before going up
        containerWidth * 0.75f -> containerWidth * 0.4f
        // Force the box to go up
        containerWidth * 0.4f -> containerWidth * 1
        containerWidth * 1 -> containerWidth * 0.45f
        else -> height
    }
}

/**
 * Cycle 0.25 → 0.5 → 0.6 → 0.3 → 0.25; with 16dp: 4 → 8 → 9.6 → 4.8 → 4.
 */
private fun getHeightForSecondBox(actualDp: Dp, containerWidth: Dp): Dp {
    val height = containerWidth * 0.25f
    return when (actualDp) {
        // Force the box to go up
        containerWidth * 0.25f -> containerWidth * 0.5f
        containerWidth * 0.5f -> containerWidth * 0.6f
        containerWidth * 0.6f -> containerWidth * 0.3f
        else -> height
    }
}

/**
 * Cycle 0.55 → 0.9 → 0.7 → 0.65 → 0.55.
 */
private fun getHeightForThirdBox(actualDp: Dp, containerWidth: Dp): Dp {
    val height = containerWidth * 0.55f
    return when (actualDp) {
        // Force the box to go up
        containerWidth * 0.55f -> containerWidth * 0.9f
        containerWidth * 0.9f -> containerWidth * 0.7f
        containerWidth * 0.7f -> containerWidth * 0.65f
        else -> height
    }
}

private fun getSpacerWidth(containerWidth: Dp) = containerWidth * 0.1f

private fun getDefaultHeight(containerWidth: Dp) = containerWidth * 0.5f

/**
 * Three bars at 0.25 plus two gaps at 0.1 fill 0.95 of the measured size, for example 15.2dp of a
 * 16dp square.
 */
private fun getEqualizerBoxWidth(containerWidth: Dp) = containerWidth * 0.25f

@Composable
private fun EqualizerBox(color: Color, barHeight: Dp, containerWidth: Dp, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(getEqualizerBoxWidth(containerWidth = containerWidth))
            .height(barHeight)
            .background(color)
    ) {}
}

@Composable
@Preview(showBackground = true)
private fun Small() {
    PodcastEqualizerAnimationComposable(Modifier.size(12.dp), Color.White)
}

@Composable
@Preview(showBackground = true)
private fun Large() {
    PodcastEqualizerAnimationComposable()
}
