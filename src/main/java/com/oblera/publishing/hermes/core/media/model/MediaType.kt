/*
 * Distinguishes the two media kinds a HermesMedia record can hold.
 */
package com.oblera.publishing.hermes.core.media.model

enum class MediaType {
    VIDEO, PODCAST
}
