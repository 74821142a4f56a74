/*
 * Checks that Element.createOfAny takes its requires and fallbackFor lists from the data it wraps,
 * whether that is an article component, a feed model or a flexbox box. Data of any other kind,
 * such as a plain string, gives two empty lists.
 */
package com.oblera.publishing.hermes.core.article.model

import com.oblera.publishing.hermes.core.article.component.TagsComponent
import com.oblera.publishing.hermes.core.repository.model.WeatherModel
import com.oblera.publishing.iris.model.flexbox.StandardBox
import org.junit.Assert.assertEquals
import org.junit.Test

class ElementTest {
    @Test
    fun `an element carries the feature lists of its component, feed model or box`() {
        val fromComponent = Element.createOfAny("1", TagsComponent(listOf("a"), listOf("b")))
        val fromModel = Element.createOfAny("2", WeatherModel("2", listOf("c"), listOf("d")))
        val fromBox = Element.createOfAny("3", StandardBox(requires = listOf("e"), fallbackFor = listOf("f")))

        // Comparing pairs keeps requires and fallbackFor apart, so lists that came out swapped
        // would fail.
        assertEquals(listOf("a") to listOf("b"), fromComponent.requires to fromComponent.fallbackFor)
        assertEquals(listOf("c") to listOf("d"), fromModel.requires to fromModel.fallbackFor)
        assertEquals(listOf("e") to listOf("f"), fromBox.requires to fromBox.fallbackFor)
    }

    @Test
    fun `other data requires nothing`() {
        val element = Element.createOfAny("4", "text")
        assertEquals(emptyList<String>() to emptyList<String>(), element.requires to element.fallbackFor)
    }
}
