/*
 * Checks MoshiDeserializer over a Moshi set up by configureFlexbox. The type field selects
 * StandardBox, TextBox, ImageBox or UnknownBox, and layout strings and numbers become enums and
 * Dimension values. Custom registrations override base types. Failures come out as
 * IllegalStateException, and a broken known box names its class in the message.
 */
package com.oblera.publishing.flexboxer.moshi

import com.oblera.publishing.flexboxer.model.BoxLayout
import com.oblera.publishing.flexboxer.model.FlexDirection
import com.oblera.publishing.flexboxer.model.ImageBox
import com.oblera.publishing.flexboxer.model.Justify
import com.oblera.publishing.flexboxer.model.StandardBox
import com.oblera.publishing.flexboxer.model.TextBox
import com.oblera.publishing.flexboxer.model.UnknownBox
import com.oblera.publishing.flexboxer.model.general.Dimension
import com.oblera.publishing.flexboxer.model.general.Distances
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class MoshiDeserializerTest {

    private val deserializer = MoshiDeserializer(Moshi.Builder().configureFlexbox().build())

    @Test
    fun `reads a front-page box layout with its children`() {
        // The text child's layout is a name rather than an object, the image has one URL, and the
        // third child's type is not registered.
        val box = deserializer.deserialize(
            """{"type":"box","layout":{"flexDirection":"column","justifyContent":"space-between","width":"50%","padding":8},
               "children":[
                 {"type":"text","text":{"value":"Headline"},"layout":"fullWidthMobile"},
                 {"type":"image","imageAsset":{"id":"a1","urls":[{"url":"https://img/a1.jpg","width":640,"height":360}]}},
                 {"type":"podcast-episode-teaser","requires":["podcasts"],"fallbackFor":["teaser"]}
               ]}"""
        ) as StandardBox

        assertEquals(FlexDirection.COLUMN, box.layout.flexDirection)
        assertEquals(Justify.SPACE_BETWEEN, box.layout.justifyContent)
        // "50%" reads as 50 PERCENT.
        assertEquals(Dimension.Value(50, Dimension.Unit.PERCENT), box.layout.width)
        // A bare padding of 8 becomes 8 DP on all four sides.
        assertEquals(Distances(Dimension.Value(8, Dimension.Unit.DP), Dimension.Value(8, Dimension.Unit.DP), Dimension.Value(8, Dimension.Unit.DP), Dimension.Value(8, Dimension.Unit.DP)), box.layout.padding)
        val (text, image, unknown) = box.children
        assertEquals("Headline", (text as TextBox).text.value)
        // The layout given by name here equals the default BoxLayout.
        assertEquals(BoxLayout(), text.layout)
        assertEquals("https://img/a1.jpg", (image as ImageBox).imageAsset.urls.single().url)
        // An unregistered type still deserializes, keeping its type, requires and fallbackFor.
        assertEquals("podcast-episode-teaser", (unknown as UnknownBox).type)
        assertEquals(listOf("podcasts"), unknown.requires)
        assertEquals(listOf("teaser"), unknown.fallbackFor)
    }

    @Test
    fun `custom boxes replace base types and broken known boxes fail with their class`() {
        // The lambda maps "text" to StandardBox, so such JSON no longer yields a TextBox.
        val custom = MoshiDeserializer(Moshi.Builder().configureFlexbox { put("text", StandardBox::class.java) }.build())
        assertTrue(custom.deserialize("""{"type":"text","children":[]}""") is StandardBox)

        val broken = assertThrows(IllegalStateException::class.java) {
            // An alignItems value with no matching constant makes the known box fail.
            deserializer.deserialize("""{"type":"box","layout":{"alignItems":"sideways"}}""")
        }
        // The message names the failing box class.
        assertTrue(broken.message!!.contains("StandardBox"))
        // A top-level array is not a box and fails with the same exception type.
        assertThrows(IllegalStateException::class.java) { deserializer.deserialize("[]") }
    }
}
