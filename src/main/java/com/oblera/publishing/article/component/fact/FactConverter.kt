/*
 * Turns a FactComponent into a FactComponentState for display. Each text child becomes one TEXT
 * item and each entry of a list child becomes its own LIST item, all run through the markup
 * processor with the night-mode flag. A missing header or title becomes an empty string. The
 * starting expanded flag comes from resolveExpanded, which estimates whether the combined item
 * text fits in the collapsed line budget for the current screen.
 */
package com.oblera.publishing.article.component.fact

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.component.fact.FactComponentState.FactItem
import com.oblera.publishing.article.component.fact.FactComponentState.Type
import com.oblera.publishing.hermes.core.article.component.FactComponent
import com.oblera.publishing.hermes.core.article.component.ListComponent
import com.oblera.publishing.hermes.core.article.component.TextComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.ui.common.device.Screen
import com.oblera.publishing.markup.MarkupProcessor

internal class FactConverter(
    private val markupProcessor: MarkupProcessor,
    private val hermesInfoProvider: HermesInfoProvider,
    private val isNightMode: Boolean
) : ComponentConverter<FactComponent, FactComponentState> {

    /**
     * Items keep the order of the children; a child that is neither a text nor a list component
     * matches no branch of the when and is dropped.
     */
    override suspend fun apply(article: HermesArticle, component: FactComponent, id: Any?): FactComponentState {
        val factItems = mutableListOf<FactItem>()
        component.components.forEach { innerComponent ->
            when (innerComponent) {
                is TextComponent -> {
                    val text = markupProcessor.process(
                        text = innerComponent.text.value,
                        markups = innerComponent.text.markup,
                        isNightMode = isNightMode
                    )
                    val subtype = FactItem.Subtype.from(subtype = innerComponent.subtype)
                    factItems.add(FactItem(text = text, type = Type.TEXT, subtype = subtype))
                }
                is ListComponent -> innerComponent.items.forEach { text ->
                    val item = markupProcessor.process(
                        text = text.value,
                        markups = text.markup,
                        isNightMode = isNightMode
                    )
                    // Every entry of one list shares that list component's subtype.
                    val subtype = FactItem.Subtype.from(subtype = innerComponent.subtype)
                    factItems.add(FactItem(text = item, type = Type.LIST, subtype = subtype))
                }
            }
        }

        val title = component.title?.value.orEmpty()
        return FactComponentState(
            factHeader = component.header?.value.orEmpty(),
            factTitle = title,
            subtype = FactComponentState.Subtype.from(component.subtype),
            clickTracking = component.clickTracking,
            impressionTracking = component.impressionTracking,
            isExpanded = resolveExpanded(title, factItems),
            factElements = factItems,
            id = id
        )
    }

    private fun resolveExpanded(title: String, factElements: MutableList<FactItem>): Boolean {
        // With no items there is nothing to collapse, and this early return also keeps reduce
        // below from throwing on an empty list.
        if (factElements.isEmpty()) return true
        // Uses the width in portrait and the height otherwise, scaled by 0.85 and divided by 18;
        // the final comparison treats the result as characters per line.
        val availableScreenWidthSP = when (hermesInfoProvider.screenOrientation) {
            Screen.Orientation.PORTRAIT -> hermesInfoProvider.screenSize.width
            else -> hermesInfoProvider.screenSize.height
        } * 0.85f / 18f

        val collapsedMaxLines = 4
        // A non-blank title takes up one of the available lines
        val availableTextLines = (if (title.isNotBlank()) 1 else 0).let { (collapsedMaxLines + 1) - it }
        val totalTextCharCount = factElements.map { it.text.length }.reduce { acc, i -> acc + i }
        // Expanded when the estimated line count is below the budget: for a portrait width of 360,
        // 360 × 0.85 / 18 = 17, so 60 characters under a title give 60 / 17 ≈ 3.5 < 4 (true),
        // while 70 characters give ≈ 4.1 (false).
        return totalTextCharCount / availableScreenWidthSP < availableTextLines
    }
}
