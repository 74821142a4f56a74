/*
 * Checks the two helpers on MediaCategory that walk a category's parent chain: one lists the
 * category first and its parents after, the other joins the names from the top parent down.
 */
package com.oblera.publishing.hermes.core.playback.model

import org.junit.Assert.assertEquals
import org.junit.Test

class MediaCategoryTest {
    private val sport = MediaCategory(1, "Sport", null, "sport")
    /**
     * Football's parent is sport, which has none, so this chain is two long.
     */
    private val football = MediaCategory(2, "Football", sport, "football")

    @Test
    fun `the hierarchy lists a category before its parents`() {
        assertEquals(listOf(2L, 1L), MediaCategory.flatHierarchy(football).map { it.id })
        assertEquals(listOf(sport), MediaCategory.flatHierarchy(sport))
    }

    @Test
    fun `the title reads from the top category down`() {
        assertEquals("Sport/Football", MediaCategory.buildTitle(football))
    }
}
