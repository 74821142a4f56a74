// Stand-in for the old Braze SDK's event properties (com.appboy.models.outgoing), which no
// registry serves: the key-value pairs of one custom event.
package com.appboy.models.outgoing

class AppboyProperties {
    private val properties = linkedMapOf<String, String>()

    fun addProperty(key: String, value: String): AppboyProperties {
        properties[key] = value
        return this
    }

    override fun toString(): String = properties.toString()
}
