/*
 * Reads and writes two stored flags: a forced sticky login wall, and its collapsed state.
 */
package com.oblera.publishing.hermes.core.preferences

interface StickyLoginWallStorage {
    fun setForceStickyLoginWall(value: Boolean)
    fun getForceStickyLoginWall(): Boolean
    fun getIsCollapsed(): Boolean
    fun setCollapsed(value: Boolean)
}
