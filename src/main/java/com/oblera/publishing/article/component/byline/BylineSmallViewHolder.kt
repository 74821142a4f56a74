/*
 * Builds one spannable line from the by-text followed by every author, joined by commas and the
 * and-text. The connecting words are coloured with regularTextColor. Each author with an email
 * becomes a clickable span that reports that author. The text view is given a link movement method
 * so the spans can receive taps.
 */
package com.oblera.publishing.article.component.byline

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.AuthorClickListener
import com.oblera.publishing.article.theme.attributes.LinkAttributes
import com.oblera.publishing.hermes.ui.common.extensions.context
import com.oblera.publishing.hermes.ui.common.extensions.toUppercase

internal class BylineSmallViewHolder(
    itemView: View,
    private val allCaps: Boolean,
    private val linkAttributes: LinkAttributes,
    private val authorClickListener: AuthorClickListener,
) : ComponentViewHolder<BylineComponentState>(itemView) {

    val textViewContent: TextView = itemView.findViewById(R.id.authorName)

    /**
     * Taken from the view once, when the holder is created; the renderer may overwrite it before
     * binding, and each bind uses the current value.
     */
    @ColorInt
    var regularTextColor = textViewContent.currentTextColor

    override fun bind(item: BylineComponentState) {
        // The spaces are added here, around the resource words, so the resources themselves hold
        // only the bare words.
        val byString = itemView.resources.getString(R.string.by) + " "
        val andString = " " + itemView.resources.getString(R.string.and) + " "

        val builder = SpannableStringBuilder()
            .append(byString, ForegroundColorSpan(regularTextColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // With three authors A, B, C: index 0 gets ", ", index 1 is second to last and gets the
        // and-text, and index 2 is last and gets nothing. With one author, index 0 is last, and
        // size minus 2 is -1, which never matches.
        item.authors.forEachIndexed { index, author ->
            val isLast = index == (item.authors.size - 1)
            val isSecondLast = index == (item.authors.size - 2)

            val authorName: CharSequence = if (allCaps) author.name.toUppercase() else author.name

            // Authors without an email are appended with no span, so they keep the view's own
            // style rather than regularTextColor.
            if (author.hasEmail) {
                builder.append(
                    authorName,
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            authorClickListener.onClick(author)
                        }

                        // Keeps the author name free of the default link styling
                        override fun updateDrawState(ds: TextPaint) = Unit
                    },
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            } else {
                builder.append(authorName)
            }

            if (!isLast) {
                val postfix: CharSequence = if (isSecondLast) andString else ", "
                builder.append(postfix, ForegroundColorSpan(regularTextColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Set on every bind; without a link movement method the ClickableSpan taps would not be
        // dispatched.
        linkAttributes.applyLinkMovementMethod(textViewContent)

        textViewContent.text = builder

        // toString drops the spans, so screen readers get the plain text of the whole line.
        itemView.contentDescription = context.getString(R.string.byline_author_description, builder.toString())
    }
}
