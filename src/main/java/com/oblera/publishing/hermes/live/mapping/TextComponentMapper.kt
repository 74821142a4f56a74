/*
 * Turns text components into a single-item flow of TextComponentData. The raw value and its markup
 * first become an annotated string through a theme-specific MarkupProcessor.
 * TextComponentMarkupProcessor then processes that string, and its text and symbol map fill the
 * data. The processor and the theme it was built for are kept in the mapper's fields, so calls
 * with an equal theme reuse it.
 */
package com.oblera.publishing.hermes.live.mapping

import com.oblera.publishing.hermes.live.api.model.Component
import com.oblera.publishing.hermes.live.ui.components.ComponentData
import com.oblera.publishing.hermes.live.ui.components.TextComponentData
import com.oblera.publishing.hermes.ui.common.di.markup.ThemedMarkupProcessorFactory
import com.oblera.publishing.hermes.ui.common.view.processors.TextComponentMarkupProcessor
import com.oblera.publishing.markup.MarkupProcessor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class TextComponentMapper @Inject constructor(
    private val markupProcessorFactory: ThemedMarkupProcessorFactory,
    private val textComponentMarkupProcessor: TextComponentMarkupProcessor,
) : LiveMapper {

    /**
     * Assigned and read only through getMarkupProcessor, which builds it on first use.
     */
    private lateinit var markupProcessor: MarkupProcessor
    /**
     * Starts as null. A first call with a null theme still builds a processor because of the
     * isInitialized check.
     */
    private var theme: Any? = null

    override fun map(component: Component, theme: Any?, messageId: MessageId, index: Int): Flow<ComponentData>? {
        if (component is Component.Text) {
            // This local shadows the field and holds the processor for the current theme.
            val markupProcessor = getMarkupProcessor(theme)
            val text = markupProcessor.processToAnnotatedString(component.value, component.markup)
            val inlineText = textComponentMarkupProcessor.process(text, component.markup, theme)
            val textData = TextComponentData(inlineText.text, inlineText.symbolsMap)
            return flowOf(textData)
        }
        return null
    }

    // Recreates the processor only when the theme changes.
    private fun getMarkupProcessor(pageTheme: Any?): MarkupProcessor {
        // Themes are compared with equals. Alternating between themes A, B and A rebuilds the
        // processor on every call.
        if (!::markupProcessor.isInitialized || theme != pageTheme) {
            theme = pageTheme
            markupProcessor = markupProcessorFactory.create(pageTheme).markupProcessor()
        }
        return markupProcessor
    }
}
