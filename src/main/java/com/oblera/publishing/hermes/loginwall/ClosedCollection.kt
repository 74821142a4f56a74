/*
 * Wraps a collection identifier in a value compared by its content.
 */
package com.oblera.publishing.hermes.loginwall

data class ClosedCollection(val collectionId: String)
