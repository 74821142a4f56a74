/*
 * Inserts a running head element at the top of an article, coloured from the page style of the
 * collection whose id matches the section found for the article. The sections come from a
 * suspending repository call wrapped in rxSingle; the result goes through findMatchingSection,
 * then is narrowed to the CollectionStyle entries with that collection id. If loading, matching or
 * lookup fails, including when no style matches, onErrorReturn replaces the error with a running
 * head whose three colours are null, so the article still gets a head.
 */
package com.oblera.publishing.hermes.abo

import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.component.RunningHeadComponent
import com.oblera.publishing.hermes.core.article.model.ArticlePaywallTransformerInfo
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.transformer.ArticleTransformer
import com.oblera.publishing.hermes.core.extensions.generateUniqueId
import com.oblera.publishing.hermes.core.section.repository.SectionRepository
import com.oblera.publishing.hermes.section.PageStyle
import com.oblera.publishing.hermes.section.PageStyleProvider

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

/**
 * Transformer that takes section, extracts the primary color and adds a running head
 */
class AboRunningHeadTransformer(
        private val pageStyleProvider: PageStyleProvider,
        private val sectionRepository: SectionRepository
) : ArticleTransformer {

    override fun apply(
            article: HermesArticle,
            articlePaywallTransformerInfo: ArticlePaywallTransformerInfo?
    ): Single<HermesArticle> {
        // rxSingle runs sections() in a coroutine and emits its result as a Single; disposing the
        // Single cancels the coroutine.
        return rxSingle {
            sectionRepository.sections()
        }
                .map { it.findMatchingSection(article) }
                .map { sectionId ->
                    pageStyleProvider
                            .pageStyles()
                            .filterIsInstance<PageStyle.CollectionStyle>()
                            .filter { sectionId.id == it.collectionId }
                }
                .map { list ->
                    val first = list.first()

                    // first() above throws when no CollectionStyle matched, which sends the chain
                    // to onErrorReturn; with several matches only the first is used.
                    val hexColor = first.primarySectionTextColor
                    val backgroundColor = first.primarySectionBgColor
                    val darkBackgroundColor = first.darkSectionBgColor
                    // A new mutable list is made so the input article's elements stay as they
                    // were; it goes into copy() below.
                    val elements = article.elements.toMutableList()

                    val runningHeadComponent = RunningHeadComponent(
                            hexColor,
                            backgroundColor,
                            darkBackgroundColor,
                            Component.REQUIRES_DEFAULT,
                            Component.FALLBACK_FOR_DEFAULT
                    )
                    val runningHead = Element.create(article.generateUniqueId(), runningHeadComponent)

                    // Index 0 puts the head before every existing element, so [a, b] becomes
                    // [head, a, b].
                    elements.add(0, runningHead)

                    article.copy(elements = elements)
                }
                .onErrorReturn { _ ->
                    val elements = article.elements.toMutableList()
                    // Same head as above, but with all three colours null because the styles could
                    // not be loaded or matched.
                    val runningHeadComponent = RunningHeadComponent(
                            null,
                            null,
                            null,
                            Component.REQUIRES_DEFAULT,
                            Component.FALLBACK_FOR_DEFAULT
                    )
                    val runningHead = Element.create(article.generateUniqueId(), runningHeadComponent)
                    elements.add(0, runningHead)

                    article.copy(elements = elements)
                }
    }
}
