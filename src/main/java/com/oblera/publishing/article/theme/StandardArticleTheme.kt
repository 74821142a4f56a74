/*
 * Holds everything that styles an article as one ArticleTheme value: background color, renderers
 * keyed by component class, typography and per-component attribute sets. The secondary constructor
 * builds one from any ArticleTheme. It puts the renderers into a new HashMap and builds a new
 * Typography from the source's text styles map.
 */
package com.oblera.publishing.article.theme

import com.oblera.publishing.article.component.ComponentRenderer
import com.oblera.publishing.article.component.commentbutton.CommentButtonAttributes
import com.oblera.publishing.article.component.fact.FactAttributes
import com.oblera.publishing.article.component.table.TableAttributes
import com.oblera.publishing.article.theme.attributes.BlockquoteAttributes
import com.oblera.publishing.article.theme.attributes.IconAttributes
import com.oblera.publishing.article.theme.attributes.LinkAttributes
import com.oblera.publishing.article.theme.attributes.RunningHeadAttributes
import com.oblera.publishing.article.theme.attributes.TagAttributes
import com.oblera.publishing.article.theme.attributes.TeaserAttributes
import com.oblera.publishing.article.typography.Typography
import kotlin.reflect.KClass

/**
 * Contains component renderers for specific components.
 */
data class StandardArticleTheme(
    override val backgroundColor: Int?,
    override val renderers: Map<KClass<out Any>, ComponentRenderer<*>>,
    override val typography: Typography,
    override val tagAttributes: TagAttributes,
    override val linkAttributes: LinkAttributes,
    override val blockquoteAttributes: BlockquoteAttributes,
    override val runningHeadAttributes: RunningHeadAttributes,
    override val teaserAttributes: TeaserAttributes,
    override val iconAttributes: IconAttributes,
    override val commentButtonAttributes: CommentButtonAttributes,
    override val factAttributes: FactAttributes,
    override val tableAttributes: TableAttributes,
) : ArticleTheme {
    /**
     * Because the renderer map is copied, the new theme never shares its map instance with the
     * source theme. The background color and every attribute object are passed through unchanged,
     * so those objects are shared with the source.
     */
    constructor(articleTheme: ArticleTheme) : this(
        articleTheme.backgroundColor,
        HashMap(articleTheme.renderers),
        Typography(articleTheme.typography.textStylesMap),
        articleTheme.tagAttributes,
        articleTheme.linkAttributes,
        articleTheme.blockquoteAttributes,
        articleTheme.runningHeadAttributes,
        articleTheme.teaserAttributes,
        articleTheme.iconAttributes,
        articleTheme.commentButtonAttributes,
        articleTheme.factAttributes,
        articleTheme.tableAttributes,
    )
}
