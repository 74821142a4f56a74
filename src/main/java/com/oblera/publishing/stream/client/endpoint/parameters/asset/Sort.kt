package com.oblera.publishing.stream.client.endpoint.parameters.asset

/**
 * The `sort` query parameter: fields in order, each "field" ascending or "-field" descending, joined by ",".
 */
class Sort {

    private val fields = LinkedHashMap<Field, Order>()

    fun add(field: Field, order: Order) {
        fields[field] = order
    }

    override fun toString(): String =
        fields.entries.joinToString(",") { (field, order) -> (if (order == Order.DESCENDING) "-" else "") + field.key }

    enum class Field(internal val key: String) {
        CREATED("created"),
    }

    enum class Order {
        ASCENDING,
        DESCENDING,
    }
}
