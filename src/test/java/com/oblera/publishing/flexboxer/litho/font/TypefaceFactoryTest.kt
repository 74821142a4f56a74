/*
 * Checks TypefaceFactory's lookup: families are tried in list order, names match regardless of
 * case, and with no registered match the factory falls back to the roboto font resource.
 */
package com.oblera.publishing.flexboxer.litho.font

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.flexboxer.litho.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypefaceFactoryTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun `the first registered family wins, in any case, else the default font`() {
        // Registered in mixed case, and asked for in lower case below.
        val factory = TypefaceFactory(context).apply { set("TiemposHeadline-Light", Typeface.SERIF) }

        // Unknown is skipped and the second family matches, so the registered instance itself
        // comes back, checked with assertSame.
        assertSame(Typeface.SERIF, factory.create(listOf(FontFamily("Unknown"), FontFamily("tiemposheadline-light"), FontFamily("Roboto-Bold"))))
        // No family matches, so the factory returns the same instance as ResourcesCompat gives for
        // R.font.roboto.
        assertSame(ResourcesCompat.getFont(context, R.font.roboto), factory.create(listOf(FontFamily("Unknown"))))
    }
}
