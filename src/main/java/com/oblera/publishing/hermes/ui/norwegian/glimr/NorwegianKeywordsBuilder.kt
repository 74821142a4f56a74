package com.oblera.publishing.hermes.ui.norwegian.glimr

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder
import com.oblera.publishing.hermes.glimr.GlimrTagsProvider
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider

/** The reader's Glimr tags, one keyword each, sent only while the reader consents to all vendors. */
class NorwegianKeywordsBuilder(
    private val glimrTagsProvider: GlimrTagsProvider,
    private val consentFlowProvider: ConsentFlowProvider,
) : KeywordsBuilder {
    override fun build(): List<Pair<String, String>> =
        if (consentFlowProvider.consentFlow.value.consentedToAll) {
            glimrTagsProvider.tags.value.map { GLIMR_KEYWORD to it }
        } else {
            emptyList()
        }

    private companion object {
        const val GLIMR_KEYWORD = "no-sno-glimr"
    }
}
