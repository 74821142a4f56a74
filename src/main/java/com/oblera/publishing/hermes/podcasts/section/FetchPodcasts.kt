/*
 * Builds one flat list of component states for the podcast section. Optional blocks are spliced in
 * after the first section: the continue-listening carousel, then the header, then the extra
 * section. Any footer is appended at the end.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningCarouselComponentState

internal suspend fun fetchPodcasts(
    sections: List<List<ComponentState>>,
    extraSection: List<ComponentState>,
    state: PodcastContinueListeningCarouselComponentState,
    headerSection: List<ComponentState>,
    footer: List<ComponentState>,
): List<ComponentState> {
    // Insert positions are computed up front, before any section is inserted
    val continueListeningPosition = if (sections.isEmpty()) 0 else 1
    // Each position adds one slot for every block inserted before it. For example, sections [A, B]
    // with episodes, header H and extra E give positions 1, 2 and 3, and [A, C, H, E, B] once the
    // carousel C is included.
    val headerSectionPosition = continueListeningPosition + if (state.episodes.isEmpty()) 0 else 1
    val extraSectionPosition = headerSectionPosition + if (headerSection.isEmpty()) 0 else 1
    // Inserting into a mutable copy leaves the caller's list untouched.
    val sections = sections.toMutableList()
    if (state.episodes.isNotEmpty()) {
        sections.add(continueListeningPosition, listOf(state))
    }
    if (headerSection.isNotEmpty()) {
        sections.add(headerSectionPosition, headerSection)
    }
    if (extraSection.isNotEmpty()) {
        sections.add(extraSectionPosition, extraSection)
    }
    // The footer is always last. With a footer F, the example above ends as [A, C, H, E, B, F].
    if (footer.isNotEmpty()) {
        sections.add(footer)
    }
    return sections.flatten()
}
