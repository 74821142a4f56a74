package com.oblera.publishing.hermes.nonolist.config

import com.oblera.publishing.hermes.nonolist.config.model.NoNoListEntity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the latest no-no list and tells which entry, if any, a link falls under: the first whose
 * patterns (regular expressions) match the whole link.
 */
@Singleton
class NoNoListConfigRepository @Inject constructor() {
    @Volatile
    private var entries: List<Pair<NoNoListEntity, List<Regex>>> = emptyList()

    internal fun update(list: List<NoNoListEntity>) {
        entries = list.map { entity -> entity to entity.urlsPatterns.map { Regex(it) } }
    }

    /** The error text of the entry [url] falls under, or null when the link may open. */
    fun errorTextFor(url: String): String? =
        entries.firstOrNull { (_, patterns) -> patterns.any { it.matches(url) } }
            ?.let { (entity, _) -> entity.errorText.orEmpty() }
}
