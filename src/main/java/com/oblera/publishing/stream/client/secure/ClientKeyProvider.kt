/*
 * Maps integer codes to a string by XORing each with a repeating key, truncating the results to
 * bytes and decoding them as UTF-8.
 */
package com.oblera.publishing.stream.client.secure

internal class ClientKeyProvider : KeyProvider {

    // XOR key (placeholder values)
    private val cipher = arrayOf(
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    )

    override fun generateKey(input: Array<Int>): String {
        return transform(input).toString(Charsets.UTF_8)
    }

    internal fun transform(input: String) =
        transform(input.map { it.code }.toTypedArray())

    /**
     * The key index wraps modulo the 48-entry key, so input index 50 uses cipher[2]; empty input
     * yields an empty array.
     */
    internal fun transform(input: Array<Int>) =
        input.mapIndexed { index, value ->
            (cipher[index % cipher.size] xor value).toByte()
        }.toByteArray()
}
