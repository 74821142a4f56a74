/*
 * Maps a live list component into list-item text, one entry per item, each prefixed with a bullet
 * or a one-based number. Each item's text goes through two markup passes: the themed markup
 * processor, then the text component processor. The marker and a hanging indent are then added.
 * The themed processor is cached across calls in two fields and rebuilt only when a different
 * theme arrives. The result is a flow that emits once.
 */
package com.oblera.publishing.hermes.live.mapping

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.live.api.model.Component
import com.oblera.publishing.hermes.live.api.model.LiveListSubtype
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.LiveListComponentData
import com.oblera.publishing.hermes.live.ui.components.TextComponentData
import com.oblera.publishing.hermes.ui.common.di.markup.ThemedMarkupProcessorFactory
import com.oblera.publishing.hermes.ui.common.view.processors.TextComponentMarkupProcessor
import com.oblera.publishing.markup.MarkupProcessor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class LiveListComponentMapper @Inject constructor(
    private val markupProcessorFactory: ThemedMarkupProcessorFactory,
    private val textComponentMarkupProcessor: TextComponentMarkupProcessor,
) : LiveMapper {

    private lateinit var markupProcessor: MarkupProcessor
    /**
     * Theme the cached markupProcessor was built for; compared against each incoming theme.
     */
    private var theme: Any? = null

    @SuppressWarnings("kotlin:s1142")
    override fun map(
        component: Component,
        theme: Any?,
        messageId: Int,
        index: Int,
    ): Flow<ComponentData>? {
        // Any component that is not a LiveList gets null from this mapper.
        if (component !is Component.LiveList) return null

        // Resolved once per list and reused for every item.
        val pointTypeCommand = resolveLiveListTypeStyles(component.subtype)

        // pointNumber is the zero-based item index.
        val componentData = component.items.mapIndexed { pointNumber, item ->
            val annotatedText = getMarkupProcessor(theme).processToAnnotatedString(
                text = item.value,
                markups = item.markup
            )

            // Second pass over the already styled text, which yields the final text and its
            // symbolsMap.
            val componentData = textComponentMarkupProcessor.process(
                annotatedString = annotatedText,
                markup = item.markup,
                theme = theme
            )

            // Only the text gets the marker prepended; symbolsMap is passed on as the processor
            // returned it.
            TextComponentData(
                text = componentData.text.markupProcessedTextWithPointAtStart(
                    pointTypeCommand,
                    pointNumber
                ),
                symbolsMap = componentData.symbolsMap
            )
        }

        // A single-value flow holding every item of the list together.
        return flowOf(LiveListComponentData(textComponentData = componentData))
    }

    private fun AnnotatedString.markupProcessedTextWithPointAtStart(
        pointTypeCommand: (Int) -> String,
        pointNumber: Int,
    ): AnnotatedString =
        buildAnnotatedString {
            // restLine indents every wrapped line after the first by REST_LINES_INDENT sp, so the
            // marker hangs at the margin and continuation lines sit further in.
            withStyle(
                style = ParagraphStyle(
                    textIndent = TextIndent(
                        restLine = REST_LINES_INDENT.sp
                    )
                )
            ) {
                // The +1 makes numbering one-based: index 2 gives "3.  ".
                append(pointTypeCommand(pointNumber + 1))
                // Appends the receiver with its existing span styles after the marker, inside the
                // same paragraph.
                append(this@markupProcessedTextWithPointAtStart)
            }
        }

    private fun resolveLiveListTypeStyles(subtype: LiveListSubtype): (Int) -> String =
        when (subtype) {
            // The number is ignored; every item gets the same bullet followed by four spaces.
            LiveListSubtype.UNORDERED -> { _ -> "$BULLET_POINT    " }
            LiveListSubtype.ORDERED -> { pointNumber -> "$pointNumber.  " }
        }

    // The processor is cached and only recreated when the theme changes
    private fun getMarkupProcessor(theme: Any?): MarkupProcessor {
        // The isInitialized check handles the first call, when the theme field is still null and a
        // null theme would otherwise match and skip creation.
        if (!::markupProcessor.isInitialized || this.theme != theme) {
            this.theme = theme
            markupProcessor = markupProcessorFactory.create(theme).markupProcessor()
        }
        return markupProcessor
    }

    @Suppress("kotlin:s1104")
    private companion object {
        /**
         * Hanging indent in sp, applied through .sp when building TextIndent.
         */
        const val REST_LINES_INDENT: Int = 19

        const val BULLET_POINT: String = "\u2022"
    }
}
