/*
 * Binds running-head state to a row holding a section label and a tag label, each inside a
 * clickable container. Titles are always set, so a missing section or tag blanks its label;
 * colours and click listeners are set only when their value is present, otherwise the views keep
 * what they already had.
 */
package com.oblera.publishing.article.component.runninghead

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.listener.SectionClickListener
import com.oblera.publishing.article.listener.TagClickListener

class RunningHeadViewHolder(
    itemView: View,
    private val sectionClickListener: SectionClickListener,
    private val tagClickListener: TagClickListener
) : ComponentViewHolder<RunningHeadComponentState>(itemView) {

    private val sectionContainer: FrameLayout =
        itemView.findViewById(R.id.componentRunningheadSectionContainer)
    private val tagContainer: FrameLayout =
        itemView.findViewById(R.id.componentRunningheadTagContainer)

    private val sectionTextView: TextView = itemView.findViewById(R.id.componentRunningheadSection)
    private val tagTextView: TextView = itemView.findViewById(R.id.componentRunningheadTag)

    override fun bind(item: RunningHeadComponentState) {
        sectionTextView.text = item.articleSection?.title

        tagTextView.text = item.articleTag?.title

        if (item.primarySectionTextColor != null) {
            sectionTextView.setTextColor(item.primarySectionTextColor)
        }
        // The dark section background goes to the section container, while the primary section
        // background colours the tag container.
        if (item.darkSectionBgColor != null) {
            sectionContainer.setBackgroundColor(item.darkSectionBgColor)
        }
        if (item.primarySectionBgColor != null) {
            tagContainer.setBackgroundColor(item.primarySectionBgColor)
        }

        if (item.articleSection != null) {
            // The click hands the section state, with its statistics names and source, to the
            // listener.
            sectionContainer.setOnClickListener {
                sectionClickListener.onClick(item.articleSection)
            }
        }

        if (item.articleTag != null) {
            tagContainer.setOnClickListener {
                tagClickListener.onClick(item.articleTag)
            }
        }
    }
}
