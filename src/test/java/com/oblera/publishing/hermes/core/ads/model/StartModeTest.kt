/*
 * Checks that StartMode.of maps a name to its mode ignoring letter case, so "Auto", "SILENT" and
 * "manual" each match, and throws IllegalArgumentException for a name that matches no mode.
 */
package com.oblera.publishing.hermes.core.ads.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class StartModeTest {
    @Test
    fun `start modes match in any case`() {
        assertEquals(StartMode.AUTO, StartMode.of("Auto"))
        assertEquals(StartMode.SILENT, StartMode.of("SILENT"))
        assertEquals(StartMode.MANUAL, StartMode.of("manual"))
    }

    @Test
    fun `an unknown start mode is an error`() {
        assertThrows(IllegalArgumentException::class.java) { StartMode.of("loop") }
    }
}
