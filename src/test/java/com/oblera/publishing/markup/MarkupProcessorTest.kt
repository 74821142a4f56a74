/*
 * Runs the default MarkupProcessor on plain strings with lists of Markup ranges given as type,
 * offset and length, then inspects the Spanned or AnnotatedString it returns. The tests cover how
 * style types map to Android spans, case-insensitive types, color parsing, rewriting text to upper
 * case, skipping markups that are out of range or of unknown type, the dark variant in night mode
 * and the Compose output. Robolectric runs with a plain Application because color parsing and
 * spans need Android classes.
 */
package com.oblera.publishing.markup

import android.app.Application
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.font.FontWeight
import com.oblera.publishing.markup.model.Markup
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The default processors on marked-up article text.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class MarkupProcessorTest {

    /**
     * One processor with the default set of processors, shared by all three tests.
     */
    private val processor = MarkupProcessor.Builder().build()

    @Test
    fun `style markups become spans over their ranges`() {
        val text = processor.process(
            "Strong winds and rain",
            listOf(
                Markup("style:strong", 0, 6),
                Markup("Style:Underline", 7, 5, color = "#d0021b"),
                Markup("style:superscript", 17, 4),
            ),
        ) as Spanned

        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(0 to 6, text.getSpanStart(bold) to text.getSpanEnd(bold))
        val underline = text.getSpans(0, text.length, UnderlineSpan::class.java).single()
        assertEquals(7 to 12, text.getSpanStart(underline) to text.getSpanEnd(underline))
        assertEquals(Color.parseColor("#d0021b"), text.getSpans(7, 12, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(1, text.getSpans(17, 21, SuperscriptSpan::class.java).size)
    }

    @Test
    fun `upper case rewrites its range, and markups outside the text or of unknown types change nothing`() {
        val text = processor.process(
            "The derby ended",
            listOf(
                Markup("style:uppercase", 4, 5),
                Markup("style:strong", 10, 30),
                Markup("style:blink", 0, 3),
                Markup("style:em", 0, 3, color = "not a color"),
            ),
        ) as Spanned

        assertEquals("The DERBY ended", text.toString())
        val spans = text.getSpans(0, text.length, Any::class.java)
        assertEquals(listOf(Typeface.ITALIC), spans.filterIsInstance<StyleSpan>().map { it.style })
        assertTrue(spans.none { it is ForegroundColorSpan })
    }

    @Test
    fun `night mode takes the dark color and Compose text gets the same styles`() {
        // The dark variant sits in the nested mqDark markup, decoded here from JSON.
        val markup = Json.decodeFromString<Markup>(
            """{"type": "style:strong", "offset": 0, "length": 5, "color": "#000000",
               "mqDark": {"type": "style:strong", "offset": 0, "length": 5, "color": "#ffffff"}}"""
        )
        // Night mode takes mqDark's color, #ffffff, instead of the outer black.
        val night = processor.process("Storm", listOf(markup), isNightMode = true) as Spanned
        assertEquals(Color.WHITE, night.getSpans(0, 5, ForegroundColorSpan::class.java).single().foregroundColor)

        // Without night mode, only the bold weight and its range of 0 to 5 are checked on the
        // Compose string.
        val annotated = processor.processToAnnotatedString("Storm warning", listOf(markup))
        assertEquals(FontWeight.Bold, annotated.spanStyles.first { it.item.fontWeight != null }.item.fontWeight)
        assertEquals(0 to 5, annotated.spanStyles.first().start to annotated.spanStyles.first().end)
    }
}
