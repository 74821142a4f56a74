/*
 * Turns a WidgetComponent from an article into a view state chosen by the widget's key. Read-more
 * and related-articles widgets become teaser lists, article-tags widgets become tag lists through
 * WidgetTagsConverter, and any other key gets the generic WidgetComponentState.
 */
package com.oblera.publishing.article.component.widget

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.readmore.ReadMoreComponentState
import com.oblera.publishing.article.component.recirculationmatrix.RecirculationMatrixComponentState
import com.oblera.publishing.article.component.tags.TagsComponentState
import com.oblera.publishing.hermes.core.article.component.BundleComponent
import com.oblera.publishing.hermes.core.article.component.TeaserComponent
import com.oblera.publishing.hermes.core.article.component.WidgetComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

internal class WidgetConverter(private val context: Context) :
    ComponentConverter<WidgetComponent, ComponentState> {
        
    private val widgetTagsConverter = WidgetTagsConverter()

    override suspend fun apply(article: HermesArticle, component: WidgetComponent, id: Any?): ComponentState =
        with(component) {
            // A missing title falls back to the localized read-more string, so every branch gets a
            // non-null title, including the tags and related-articles branches.
            val widgetTitle = title?.value ?: context.getString(R.string.read_more)
            when (key) {
                "read-more" -> ReadMoreComponentState(
                    articleId = article.id,
                    title = widgetTitle,
                    teasers = prepareTeaserObjects(items)
                )
                "article-tags" -> with(component) {
                    // The tags header is hidden when the widget has no title of its own. A missing
                    // share URL is passed on as an empty string.
                    TagsComponentState(widgetTitle, if (title == null) GONE else VISIBLE, widgetTagsConverter.convert(component, article.links?.shareUrl.orEmpty()))
                }
                "related-articles" -> {
                    val relatedArticles = prepareTeaserObjects(items)
                    RecirculationMatrixComponentState(article.id, widgetTitle, relatedArticles)
                }
                else -> WidgetComponentState()
            }
        }

    /**
     * Flattens the bundles one level and keeps only teasers. For example, bundles holding [teaser,
     * image] and [teaser] yield two teasers.
     */
    private fun prepareTeaserObjects(items: List<BundleComponent>) =
        items.flatMap { it.items }.filterIsInstance<TeaserComponent>()
}
