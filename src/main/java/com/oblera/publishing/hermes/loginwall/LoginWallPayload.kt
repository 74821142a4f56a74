/*
 * Turns a login wall area into a Base64 string and back. The area is serialized to JSON with the
 * default Json instance and encoded as UTF-8 bytes, then as Base64. createFromEncodedString undoes
 * these steps in reverse order.
 */
package com.oblera.publishing.hermes.loginwall

import android.util.Base64

import com.oblera.publishing.hermes.loginwall.model.LoginWallArea
import com.oblera.publishing.logger.Logger

import java.nio.charset.StandardCharsets

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
internal class LoginWallPayload(
    val area: LoginWallArea,
) {
    fun getEncodedPayload(): String {
        val payloadJsonString = Json.encodeToString(this)
        val payloadBytes = payloadJsonString.toByteArray(CHARSET)
        return Base64.encodeToString(payloadBytes, FLAGS)
    }

    companion object {
        private const val FLAGS = 0
        /**
         * Encoding and decoding share these flags and this charset, so the output of
         * getEncodedPayload can be read back by createFromEncodedString.
         */
        private val CHARSET = StandardCharsets.UTF_8
        private const val TAG = "LoginWallPayload"
        /**
         * Static create method for instantiating with an encoded string
         * @param: encodedString: The Base64 encoded payload string
         * @return: The LoginWallPayload instance or null if we receive an invalid string.
         **/
        fun createFromEncodedString(encodedString: String): LoginWallPayload? {
            // Malformed Base64 and JSON that does not match the payload shape both end in the
            // catch, which logs a warning and returns null instead of throwing.
            return try {
                val decodedPayload = Base64.decode(encodedString, FLAGS)
                Json.decodeFromString<LoginWallPayload>(
                    String(decodedPayload, CHARSET)
                )
            } catch (exception: Exception) {
                Logger.w(TAG){ "Unable to create LoginWallPayload from encoded string. Returning null" }
                null
            }
        }
    }
}
