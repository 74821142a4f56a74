package com.oblera.publishing.adapter

/**
 * One row of a [GenericAdapter] list. Two items with the same [id] are the same row; equal items
 * have the same contents.
 */
interface Item {
    val id: Any?
}
