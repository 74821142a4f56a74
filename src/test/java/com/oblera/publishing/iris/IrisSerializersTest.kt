/*
 * Decodes page items with kotlinx.serialization through BaseIrisObject.serializer(). One test
 * decodes every item of a stored article file from the stub's data directory, plus a hand-written
 * flexbox box with its layout values and colors. The other checks the fallback classes for item
 * types it doesn't know and for items that fail to decode.
 */
package com.oblera.publishing.iris

import com.oblera.publishing.iris.model.BaseIrisObject
import com.oblera.publishing.iris.model.article.components.ImageObject
import com.oblera.publishing.iris.model.article.components.TextObject
import com.oblera.publishing.iris.model.article.components.base.MalformedObject
import com.oblera.publishing.iris.model.article.components.base.UnsupportedObject
import com.oblera.publishing.iris.model.flexbox.Color
import com.oblera.publishing.iris.model.flexbox.Dimension
import com.oblera.publishing.iris.model.flexbox.Justify
import com.oblera.publishing.iris.model.flexbox.MalformedBox
import com.oblera.publishing.iris.model.flexbox.StandardBox
import com.oblera.publishing.iris.model.flexbox.TextBox
import com.oblera.stubs.StubServer
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The kotlinx decoding of page items (lazily loaded teasers): components and boxes told apart, and a broken
 * item kept as a malformed stand-in instead of failing the page.
 */
class IrisSerializersTest {

    /**
     * Unknown keys are ignored, so fields of the stored article that the models lack don't fail
     * the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun decode(text: String) = json.decodeFromString(BaseIrisObject.serializer(), text)

    @Test
    fun `components and boxes decode into their classes`() {
        val article = File(StubServer.defaultDataDir(), "iris/articles/a1002.json").readText()
        // Each item is turned back into a string and decoded on its own, as one page item would
        // be.
        val items = json.parseToJsonElement(article).jsonObject["items"]!!.jsonObject.mapValues { decode(it.value.toString()) }
        val body = items["body1"] as TextObject
        assertEquals(listOf("style:em", "style:underline"), body.text.markup.map { it.type })
        assertEquals("text", body.internalType)
        assertEquals(1280, (items["image"] as ImageObject).imageAsset.size?.width)

        // The layout values exercise the parsers. "8dp" becomes the top padding, "#ff000080" reads
        // as red, green, blue then alpha, giving Color(255, 0, 0, 128), "#fff" becomes white and
        // "50%" becomes a percent dimension.
        val box = decode(
            """{"type": "box", "layout": {"flexDirection": "column", "justifyContent": "space-between", "padding": "8dp",
                "borderColor": "#ff000080", "width": "50%"},
                "children": [{"type": "text", "text": {"value": "Teaser"}, "textStyles": {"color": "#fff"}}]}"""
        ) as StandardBox
        assertEquals(Justify.SPACE_BETWEEN, box.layout.justifyContent)
        assertEquals(Dimension.Value(8f, Dimension.Unit.DP), box.layout.padding?.top)
        assertEquals(Color(255, 0, 0, 128), box.layout.borderColor)
        assertEquals(Dimension.Value(50f, Dimension.Unit.PERCENT), box.layout.width)
        assertEquals(Color.WHITE, (box.children.single() as TextBox).textStyles.color)
    }

    @Test
    fun `unknown types are kept as unsupported and broken items as malformed`() {
        assertEquals("poll", (decode("""{"type": "poll"}""") as UnsupportedObject).type)

        // A text item without its text body becomes a MalformedObject that still carries its type
        // and subtype.
        val brokenText = decode("""{"type": "text", "subtype": "body"}""") as MalformedObject
        assertEquals("body", brokenText.subtype)
        assertEquals("text", brokenText.type)

        // "wide" is no valid dimension, so the whole box becomes a MalformedBox that keeps its
        // subtype.
        val brokenBox = decode("""{"type": "box", "subtype": "teaser", "layout": {"width": "wide"}}""")
        assertEquals("teaser", (brokenBox as MalformedBox).subtype)
    }
}
