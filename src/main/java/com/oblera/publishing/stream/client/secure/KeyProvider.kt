/*
 * Builds a key string from the given array of integers.
 */
package com.oblera.publishing.stream.client.secure

interface KeyProvider {
    fun generateKey(input: Array<Int>): String
}
