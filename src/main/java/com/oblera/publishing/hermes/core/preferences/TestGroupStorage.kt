package com.oblera.publishing.hermes.core.preferences

/**
 * The test group the device was drawn into.
 */
interface TestGroupStorage {
    fun setTestGroup(value: Int)
    fun getTestGroup(): Int
}
