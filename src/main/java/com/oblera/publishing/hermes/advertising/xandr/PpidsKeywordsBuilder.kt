package com.oblera.publishing.hermes.advertising.xandr

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder

/** Whether the user and environment hashes are known, as they stand at each request. */
class PpidsKeywordsBuilder(
    private val ppidKeywordProvider: PpidKeywordProvider,
) : KeywordsBuilder {
    override fun build(): List<Pair<String, String>> =
        listOf(ppidKeywordProvider.provideUserHashKeyword(), ppidKeywordProvider.provideEnvHashKeyword())
}
