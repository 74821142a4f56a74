/*
 * Draws three bars that bounce like an equalizer until the composable leaves the screen. A
 * coroutine moves each bar's target height one step through its own fixed cycle every 300 ms, and
 * animateDpAsState eases each bar toward its target. Every size is a fraction of the Row's
 * measured height, which onSizeChanged writes into state that both the loop and the layout read.
 */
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
    // This holds the Row's measured height (see onSizeChanged). Every bar width,
    // gap and height is a fraction of it. It stays 0.dp until the first layout, so nothing is
    // drawn before then.
    val containerHeight = remember { mutableStateOf(0.dp) }
    val scope = rememberCoroutineScope()
    // containerHeight is still 0.dp here, so each target starts at 0.dp and stays there until the
    // first measurement arrives.
    val firstBoxHeight = remember { mutableStateOf(getDefaultHeight(containerHeight.value)) }
    val secondBoxHeight = remember { mutableStateOf(getDefaultHeight(containerHeight.value)) }
    val thirdBoxHeight = remember { mutableStateOf(getDefaultHeight(containerHeight.value)) }

    // The key is the remembered scope, which does not change between recompositions, so the loop
    // starts once and is cancelled at delay when the composable leaves the composition.
    LaunchedEffect(scope) {
        while (true) {
            firstBoxHeight.value = getHeightForFirstBox(firstBoxHeight.value, containerHeight.value)
            secondBoxHeight.value = getHeightForSecondBox(secondBoxHeight.value, containerHeight.value)
            thirdBoxHeight.value = getHeightForThirdBox(thirdBoxHeight.value, containerHeight.value)
            delay(300)
        }
    }

    // The tween length equals the loop delay, so each bar just reaches its target as the next one
    // is set.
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
            // Writing this state recomposes, so widths, gaps and the step cycles all switch to the
            // new size.
            containerHeight.value = with(density) {
                it.height.toDp()
            }
        },
        horizontalArrangement = Arrangement.Center
    ) {
        // Bottom alignment makes the bars grow upward from a shared baseline. For a 16.dp box the
        // bars are 4.dp wide with 1.6.dp gaps, 15.2.dp in all, centred by the Row.
        EqualizerBox(color, firstBoxAnimated, containerHeight.value, Modifier.align(Alignment.Bottom))
        Spacer(modifier = Modifier.width(getSpacerWidth(containerHeight = containerHeight.value)))
        EqualizerBox(color, secondBoxAnimated, containerHeight.value, Modifier.align(Alignment.Bottom))
        Spacer(modifier = Modifier.width(getSpacerWidth(containerHeight = containerHeight.value)))
        EqualizerBox(color, thirdBoxAnimated, containerHeight.value, Modifier.align(Alignment.Bottom))
    }
}

/**
 * Steps are matched by exact equality, which holds because each value is recomputed from the same
 * containerHeight. For 16.dp the cycle is 12, 6.4, 16, 7.2, then back to 12 via else, as is any
 * unmatched value such as 0.dp or a target left from an older size.
 */
private fun getHeightForFirstBox(actualDp: Dp, containerHeight: Dp): Dp {
    val height = containerHeight * 0.75f
    return when (actualDp) {
        // Force the box to go down before going up
        containerHeight * 0.75f -> containerHeight * 0.4f
        // Force the box to go up
        containerHeight * 0.4f -> containerHeight * 1
        containerHeight * 1 -> containerHeight * 0.45f
        else -> height
    }
}

/**
 * Cycle of fractions 0.25, 0.5, 0.6, 0.3; for 16.dp that is 4, 8, 9.6, 4.8.
 */
private fun getHeightForSecondBox(actualDp: Dp, containerHeight: Dp): Dp {
    val height = containerHeight * 0.25f
    return when (actualDp) {
        // Force the box to go up
        containerHeight * 0.25f -> containerHeight * 0.5f
        containerHeight * 0.5f -> containerHeight * 0.6f
        containerHeight * 0.6f -> containerHeight * 0.3f
        else -> height
    }
}

/**
 * Cycle of fractions 0.55, 0.9, 0.7, 0.65; for 16.dp that is 8.8, 14.4, 11.2, 10.4.
 */
private fun getHeightForThirdBox(actualDp: Dp, containerHeight: Dp): Dp {
    val height = containerHeight * 0.55f
    return when (actualDp) {
        // Force the box to go up
        containerHeight * 0.55f -> containerHeight * 0.9f
        containerHeight * 0.9f -> containerHeight * 0.7f
        containerHeight * 0.7f -> containerHeight * 0.65f
        else -> height
    }
}

private fun getSpacerWidth(containerHeight: Dp) = containerHeight * 0.1f

private fun getDefaultHeight(containerHeight: Dp) = containerHeight * 0.5f

/**
 * Three bars at 0.25 plus two gaps at 0.1 take 0.95 of the height, so the group fits in a square
 * modifier.
 */
private fun getEqualizerBoxWidth(containerHeight: Dp) = containerHeight * 0.25f

@Composable
private fun EqualizerBox(color: Color, barHeight: Dp, containerHeight: Dp, modifier: Modifier = Modifier) {
    // The empty Box draws only through its modifiers, a solid rectangle of the bar's width and
    // current animated height.
    Box(
        modifier = modifier
            .width(getEqualizerBoxWidth(containerHeight = containerHeight))
            .height(barHeight)
            .background(color)
    ) {}
}

@Composable
@Preview(showBackground = true)
private fun Small() {
    // Shows the 12.dp size with white bars; the Large preview uses the 16.dp default and the
    // resource color.
    PodcastEqualizerAnimationComposable(Modifier.size(12.dp), Color.White)
}

@Composable
@Preview(showBackground = true)
private fun Large() {
    PodcastEqualizerAnimationComposable()
}
