package com.oblera.publishing.article.component.text

import android.view.View
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.article.theme.attributes.LinkAttributes
import com.oblera.publishing.hermes.typography.Typography

/**
 * Renders the texts of an article, each subtype in its own layout and text style: title, lead,
 * headings, subtitle, timestamp, quotes and body text.
 */
object TextRenderer : BaseLayoutRenderer<TextComponentState>() {

    private lateinit var typography: Typography
    private lateinit var linkAttributes: LinkAttributes

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
        linkAttributes = articleTheme.linkAttributes
    }

    override fun getItemViewType(componentState: TextComponentState, position: Int): Int =
        when (componentState.subtype) {
            "title" -> R.layout.component_text_title
            "lead" -> R.layout.component_text_lead
            "heading", "paragraphHeader" -> R.layout.component_text_heading
            "subtitle" -> R.layout.component_text_subtitle
            "timestamp" -> R.layout.component_text_timestamp
            "quote", "blockquote" -> R.layout.component_text_blockquote
            else -> R.layout.component_text_default
        }

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): ComponentViewHolder<TextComponentState> =
        when (viewType) {
            R.layout.component_text_blockquote -> BlockquoteViewHolder(inflatedView).also {
                typography.applyTextStyle(it.text, "ARTICLE_BLOCKQUOTE")
                typography.applyTextStyle(it.author, "ARTICLE_LABEL")
            }
            else -> TextViewHolder(inflatedView, linkAttributes).also {
                typography.applyTextStyle(it.textView, styleOf(viewType))
            }
        }

    private fun styleOf(viewType: Int): String = when (viewType) {
        R.layout.component_text_title -> "ARTICLE_TITLE"
        R.layout.component_text_lead -> "ARTICLE_LEAD"
        R.layout.component_text_heading -> "ARTICLE_HEADING"
        R.layout.component_text_subtitle -> "ARTICLE_SUBTITLE"
        R.layout.component_text_timestamp -> "ARTICLE_TIMESTAMP"
        else -> "ARTICLE_DEFAULT"
    }

    private class TextViewHolder(itemView: View, private val linkAttributes: LinkAttributes) :
        ComponentViewHolder<TextComponentState>(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textView)

        override fun bind(item: TextComponentState) {
            textView.text = item.text
            linkAttributes.applyLinkMovementMethod(textView)
        }
    }

    private class BlockquoteViewHolder(itemView: View) : ComponentViewHolder<TextComponentState>(itemView) {
        val text: TextView = itemView.findViewById(R.id.blockquoteText)
        val author: TextView = itemView.findViewById(R.id.blockquoteAuthor)

        override fun bind(item: TextComponentState) {
            text.text = item.text
            author.text = listOfNotNull(item.authorName, item.authorTitle).joinToString(", ")
            author.visibility = if (item.authorName == null) View.GONE else View.VISIBLE
        }
    }
}
