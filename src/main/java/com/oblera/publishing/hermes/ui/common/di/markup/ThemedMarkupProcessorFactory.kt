package com.oblera.publishing.hermes.ui.common.di.markup

import com.oblera.publishing.markup.MarkupProcessor
import javax.inject.Inject
import javax.inject.Provider

/** Builds the app's markup processor (links open through the app's navigation) for a page theme. */
class ThemedMarkupProcessorFactory @Inject constructor(
    private val builder: Provider<MarkupProcessor.Builder>,
) {
    fun create(theme: Any?): ThemedMarkupProcessor = ThemedMarkupProcessor(builder.get().build())
}

/** The markup processor made for one theme. */
class ThemedMarkupProcessor(private val markupProcessor: MarkupProcessor) {
    fun markupProcessor(): MarkupProcessor = markupProcessor
}
