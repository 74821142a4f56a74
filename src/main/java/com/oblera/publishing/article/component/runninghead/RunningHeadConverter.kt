/*
 * Turns an article and its running-head component into display state. The section and the first
 * qualifying descriptor tag become view states, each given the article's share URL as source, and
 * the component's colour strings are parsed into colour ints.
 */
package com.oblera.publishing.article.component.runninghead

import android.graphics.Color

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.component.tags.TagComponentState
import com.oblera.publishing.hermes.core.article.component.RunningHeadComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

class RunningHeadConverter : ComponentConverter<RunningHeadComponent, RunningHeadComponentState> {

    private val tagType = "descriptor"

    override suspend fun apply(
        article: HermesArticle,
        component: RunningHeadComponent,
        id: Any?,
    ): RunningHeadComponentState {
        // An article without a section gives a null section; missing text fields become empty
        // strings, but parentStatisticsName stays nullable.
        val articleSection = article.section?.let {
            SectionComponentState(
                id = it.id.orEmpty(),
                title = it.title.orEmpty(),
                isEnabled = it.isEnabled,
                statisticsName = it.statisticsName.orEmpty(),
                parentStatisticsName = it.parentStatisticsName,
                source = article.links?.shareUrl.orEmpty()
            )
        }

        // First descriptor tag whose title does not repeat the section title
        val articleTag = article.tags.firstOrNull {
            // Example: a section titled "Sport" skips a descriptor tag titled "Sport"; with no
            // section the comparison is against null, so only tags with a non-null title can
            // match.
            it.type == tagType && it.title != articleSection?.title
        }?.run {
            TagComponentState(
                id = this.id,
                title = title.orEmpty(),
                type = type.orEmpty(),
                uri = uri,
                source = article.links?.shareUrl.orEmpty(),
            )
        }

        // parseColor throws on an unparseable string, so one bad colour makes apply fail.
        return RunningHeadComponentState(
            articleSection = articleSection,
            articleTag = articleTag,
            primarySectionTextColor = component.primarySectionTextColor?.let { Color.parseColor(it) },
            primarySectionBgColor = component.primarySectionBgColor?.let { Color.parseColor(it) },
            darkSectionBgColor = component.darkSectionBgColor?.let { Color.parseColor(it) },
        )
    }
}
