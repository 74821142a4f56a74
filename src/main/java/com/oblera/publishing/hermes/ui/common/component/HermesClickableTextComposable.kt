/*
 * Wraps BasicText so that a tap becomes a character offset. The layout callback saves each new
 * TextLayoutResult in remembered state. The tap detector reads that state when a tap lands, so
 * taps that arrive before the first layout are ignored.
 */
package com.oblera.publishing.hermes.ui.common.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/*
 * BasicText that reports the character offset of each tap to onClick.
 * The offset is resolved from the latest text layout result.
 */
@Composable
fun HermesClickableTextComposable(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (offset: Int) -> Unit,
) {
    // Stays null until BasicText reports its first layout, and while it is null a tap produces no
    // onClick call.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    // Keyed on onTextLayout, so a new caller callback gets a new lambda. The stored result is
    // updated before the caller's callback sees it.
    val onLayout = remember(onTextLayout) {
        { result: TextLayoutResult ->
            layoutResult = result
            onTextLayout(result)
        }
    }

    // Keyed on onClick. layoutResult is read through the state delegate when a tap lands, so a
    // relayout is seen without rebuilding this handler.
    val touchGesture = remember(onClick) {
        PointerInputEventHandler {
            detectTapGestures(
                onTap = { offset ->
                    val offsetIndex =
                        layoutResult?.getOffsetForPosition(offset)
                    if (offsetIndex != null) {
                        onClick(offsetIndex)
                    }
                }
            )
        }
    }

    // pointerInput restarts its gesture coroutine when onClick or the handler changes, so the tap
    // detector calls the current onClick.
    val modifiers = modifier
        .pointerInput(onClick, touchGesture)


    BasicText(
        text = text,
        modifier = modifiers,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = onLayout
    )
}
