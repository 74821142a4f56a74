package com.oblera.publishing.stream.client.dsl

import com.oblera.publishing.stream.client.model.HalEntity
import java.util.regex.Pattern

/**
 * If exists, get the number of the next page and return it as string
 * Example input: https://...page=1&amount=13:
 */
fun HalEntity.nextPageId(): String? {
    val pattern = Pattern.compile("page=(\\d+)")
    // With no next link, the empty string never matches, so null is returned.
    val href = links?.next?.href ?: ""
    val matcher = pattern.matcher(href)
    // Only the first match counts: "page=1&amount=13" gives "1".
    if (matcher.find()) {
        // The pattern is guaranteed to have only one group
        return matcher.group(1)
    }
    return null
}
