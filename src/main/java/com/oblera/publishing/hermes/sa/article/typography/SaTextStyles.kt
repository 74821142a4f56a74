/*
 * Collects every article style under a string key in a map created at construction; the map stays
 * mutable, so later put calls can replace or add entries, and looking up an unknown key yields
 * null.
 */
package com.oblera.publishing.hermes.sa.article.typography

import android.content.Context
import com.oblera.publishing.hermes.typography.TextStyle
import com.oblera.publishing.hermes.typography.TextStyles

internal class SaTextStyles(context: Context) : MutableMap<String, TextStyle> by mutableMapOf(), TextStyles {

    /**
     * All fourteen styles are built here eagerly with the same context, so every font is loaded up
     * front; a repeated key would overwrite the earlier entry.
     */
    init {
        put("ARTICLE_DEFAULT", SaArticleDefaultTextStyle(context))
        put("ARTICLE_TITLE", SaArticleTitleTextStyle(context))
        put("ARTICLE_SUBTITLE", SaArticleSubtitleTextStyle(context))
        put("ARTICLE_LEAD", SaArticleLeadTextStyle(context))
        put("ARTICLE_BLOCKQUOTE", SaArticleBlockquoteTextStyle(context))
        put("ARTICLE_HEADING", SaArticleParagraphTextStyle(context))
        put("ARTICLE_LIST_TEXT", SaArticleListTextStyle(context))
        put("ARTICLE_LIST_BULLET", SaArticleListBulletStyle(context))
        put("ARTICLE_FACT_LIST", SaArticleFactListTextStyle(context))
        put("ARTICLE_FACT_LIST_BULLET", SaArticleFactListBulletStyle(context))
        put("ARTICLE_FACT_TITLE", SaArticleFactTitleTextStyle(context))
        put("ARTICLE_FACT_LABEL", SaArticleFactLabelTextStyle(context))
        put("ARTICLE_FACT_CONTENT", SaArticleFactContentTextStyle(context))
        put("ARTICLE_AD_LABEL", SaArticleAdLabelTextStyle(context))
    }
}
