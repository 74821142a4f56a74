/*
 * Keeps a node of an unrecognised type as its raw map. It recovers only the requires and
 * fallbackFor string lists for the Box base.
 */
package com.oblera.publishing.flexboxer.model

class UnknownBox(
    type: String = TYPE_UNKNOWN,
    private val dataMap: Map<*, *>
) : Box(
    type = type,
    requires = recoverStringList(dataMap, "requires"),
    fallbackFor = recoverStringList(dataMap, "fallbackFor")) {

    /**
     * Prints the type followed by the whole raw map.
     */
    override fun toString(): String {
        return "UnknownBox($type, $dataMap)"
    }

    companion object {
        const val TYPE_UNKNOWN = "unknown"

        /**
         * Returns an empty list when the key is absent or its value is not a List; for example,
         * "requires" mapped to a String yields emptyList().
         */
        private fun recoverStringList(map: Map<*, *>, fieldName: String) : List<String> {
            var list = emptyList<String>()
            if (map.containsKey(fieldName)) {
                (map[fieldName] as? List<String>)?.let {
                    list = it
                }
            }
            return list
        }
    }
}
