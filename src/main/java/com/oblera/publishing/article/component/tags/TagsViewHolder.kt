/*
 * Binds a tags block state into a heading label and a container of per-tag views inflated from
 * item_tag. Each bind clears the container, then builds one view per tag with the theme
 * background, the tag typography and a click handler that passes the tag to TagClickListener.
 */
package com.oblera.publishing.article.component.tags

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.TagClickListener
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.extensions.context

class TagsViewHolder(
    itemView: View,
    private val customTitle: String?,
    private val typography: Typography,
    @DrawableRes
    private val tagBackground: Int?,
    val tagClickListener: TagClickListener
) : ComponentViewHolder<TagsComponentState>(itemView) {

    private val tagsLabel = itemView.findViewById<TextView>(R.id.tagsLabel)
    private val tagsContainer = itemView.findViewById<ViewGroup>(R.id.tagsList)

    override fun bind(item: TagsComponentState) {
        // A configured custom title wins and is forced visible; otherwise the state's title and
        // its visibility value apply.
        if (customTitle != null) {
            tagsLabel.text = customTitle
            tagsLabel.visibility = View.VISIBLE
        } else {
            tagsLabel.text = item.title
            tagsLabel.visibility = item.titleVisiblity
        }

        typography.applyTextStyle(tagsLabel, TextStyleName.ARTICLE_TAGS_TITLE)

        // Clearing first keeps a recycled holder from showing the tags of the state it was bound
        // to before.
        tagsContainer.removeAllViews()
        item.tags.forEach { tag ->
            val tagView = View.inflate(context, R.layout.item_tag, null) as TextView
            tagView.text = tag.title

            // Chips take the background as a chip drawable resource and are made non-checkable
            // with no check icon, so a tap acts as a plain click. Other TextViews take it as an
            // ordinary background drawable, and a null background leaves either kind unchanged.
            if (tagView is Chip) {
                tagBackground?.let {
                    tagView.setChipDrawable(
                        ChipDrawable.createFromResource(tagView.context, it)
                    )
                }
                tagView.isCheckable = false
                tagView.isCheckedIconVisible = false
            } else {
                tagBackground?.let {
                    tagView.background = ContextCompat.getDrawable(tagView.context, it)
                }
            }

            // The lambda captures this loop's tag, so each view reports its own tag.
            tagView.setOnClickListener {
                tagClickListener.onClick(tag)
            }

            typography.applyTextStyle(tagView, TextStyleName.ARTICLE_TAG)

            tagsContainer.addView(tagView)
        }
    }
}
